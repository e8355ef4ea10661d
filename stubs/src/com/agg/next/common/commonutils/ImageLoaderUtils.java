// Stand-in for the maker's news module image loader (com.agg.next.common.commonutils.ImageLoaderUtils): hands on to Glide.
package com.agg.next.common.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoaderUtils {

    public static void displayCircle(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
