/*
 * Builds a centred, white, vertical pair of a spinner and a loading label in code, so it needs no
 * layout file. Callers switch it between visible and gone.
 */
package com.eldatix.clean.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldatix.up.R;

/**
 * A spinner with a loading text; showLoadingView() shows it, hide() hides it.
 */
public class CleanCommenLoadingView extends LinearLayout {

	public CleanCommenLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFFFFFFFF);
		addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(R.string.clean_loading);
		addView(text);
	}

	public void showLoadingView() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		// GONE rather than INVISIBLE, so the hidden view takes no layout space.
		setVisibility(GONE);
	}
}
