/*
 * Draws a full light-grey ring and, over it, a theme-coloured arc that runs clockwise from the top
 * and sweeps the clamped percentage.
 */
package com.eldatix.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.eldatix.clean.util.DisplayUtil;
import com.eldatix.up.R;

/**
 * A grey ring with an arc in the theme colour for the progress (0..100).
 */
public class RoundProgress extends View {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF oval = new RectF();
	private int progress;

	public RoundProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(DisplayUtil.dip2px(context, 6));
	}

	public void setProgerss(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float half = paint.getStrokeWidth() / 2;
		// Insetting by half the stroke width keeps the 6dp stroke inside the view bounds instead
		// of clipping it at the edges.
		oval.set(half, half, getWidth() - half, getHeight() - half);
		paint.setColor(0xFFE0E0E0);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(getResources().getColor(R.color.clean_them_color));
		// Example: progress 25 sweeps 360 * 25 / 100 = 90 degrees, from -90 (the top) to 0 (the
		// right).
		canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
	}
}
