/*
 * Loads URL images into views with Glide, either with a placeholder shown while loading or with
 * both caches bypassed.
 */
package com.eldatix.clean.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageHelper {
    public static void displayImage(ImageView imageView, String url, int placeholderRes, Context context) {
        Glide.with(context).load(url).placeholder(placeholderRes).into(imageView);
    }

    public static void displayImageWithNoCacheNoPlaceHolder(ImageView imageView, String url, Context context) {
        // Skipping memory and disk caches makes each call fetch the URL again, so a changed image
        // at the same URL shows.
        Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }
}
