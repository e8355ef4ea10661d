/*
 * Draws a theme-coloured bar one tab wide at the fractional tab position x, so a pager can slide
 * it along with its scroll offset.
 */
package com.eldatix.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.eldatix.up.R;

/**
 * The tab underline: a bar of width/counts under tab position, shifted by the page offset.
 */
public class UnderLineView extends View {

	private Paint paint = new Paint();
	private int counts = 1;
	private float x;

	public UnderLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(getResources().getColor(R.color.clean_them_color));
	}

	public void setCounts(int counts) {
		this.counts = counts;
		invalidate();
	}

	public void setXY(int position, float offset) {
		x = position + offset;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With a 300px view, 3 tabs and setXY(1, 0.5f), each bar is 100px wide and runs from 150
		// to 250.
		float width = getWidth() / (float) counts;
		canvas.drawRect(x * width, 0, x * width + width, getHeight(), paint);
	}
}
