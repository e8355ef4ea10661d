/*
 * Draws a filled circle as large as the smaller half-dimension. While animating, it also draws
 * stroked rings three ring widths apart that drift outward and fade. onDraw drives the animation
 * itself: it advances step and schedules a redraw every 30 ms until stopAnim clears the flag, and
 * readyViewDraw resets the phase.
 */
package com.eldatix.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The home page's top circle: a filled circle in the given colour; while started, rings of
 * circleSize width spread out from the hidden centre region.
 */
public class CleanMainScanCircleView extends View {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int circleColor;
	private int circleSize = 10;
	private int hideRegionSize;
	private int step;
	private boolean animating;

	public CleanMainScanCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCircleColor(int color) {
		circleColor = color;
		invalidate();
	}

	public void setCircleSize(int size) {
		circleSize = size;
	}

	public void setHideRegionSize(int size) {
		hideRegionSize = size;
	}

	public void readyViewDraw() {
		step = 0;
		invalidate();
	}

	public void startAnim() {
		animating = true;
		invalidate();
	}

	public void stopAnim() {
		animating = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float max = Math.min(cx, cy);
		paint.setColor(circleColor);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(cx, cy, max, paint);
		if (animating && max > hideRegionSize) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(circleSize);
			int span = (int) max - hideRegionSize;
			// The first ring starts at hideRegionSize plus step modulo the spacing, so rings move
			// 2px per frame and wrap around. With circleSize 10 the spacing is 30px.
			for (int r = hideRegionSize + step % (circleSize * 3); r < max; r += circleSize * 3) {
				// Alpha falls linearly from the colour's own alpha next to the hidden region to 0
				// at the outer radius.
				paint.setAlpha((int) (Color.alpha(circleColor) * (max - r) / span));
				canvas.drawCircle(cx, cy, r, paint);
			}
			step += 2;
			postInvalidateDelayed(30);
		}
	}
}
