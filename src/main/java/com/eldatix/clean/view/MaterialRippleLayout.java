/*
 * Draws a translucent black layer over its children while pressed. Each drawable-state change
 * forces a redraw, so the shade appears and clears with the press.
 */
package com.eldatix.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that shades its content while pressed.
 */
public class MaterialRippleLayout extends FrameLayout {

	public MaterialRippleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (isPressed()) {
			canvas.drawColor(0x22000000);
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}
}
