/*
 * Pulses two translucent white circles. run() sleeps in a loop, so it belongs on a worker thread:
 * it advances a 20-step phase every 50 ms and requests a redraw until justStopAnim(true) or an
 * interrupt ends it. onDraw turns that phase into extra radius.
 */
package com.eldatix.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two circles (radii smallR and smallR2) that pulse while run() loops on its own thread, until
 * justStopAnim(true).
 */
public class CleanNoGarbageBgCircle extends View implements Runnable {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int smallR;
	private int smallR2;
	/**
	 * These fields are volatile because the worker thread and the UI thread each read what the
	 * other writes.
	 */
	private volatile int pulse;
	private volatile boolean stopped;

	public CleanNoGarbageBgCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSmallR(int r) {
		smallR = r;
	}

	public void setSmallR2(int r) {
		smallR2 = r;
	}

	public void justStopAnim(boolean stop) {
		stopped = stop;
	}

	@Override
	public void run() {
		while (!stopped) {
			pulse = (pulse + 1) % 20;
			postInvalidate();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Triangle wave: phases 0..9 grow the radius by 0..9 and phases 10..19 shrink it by 10..1.
		// The inner circle grows half as much.
		int grow = pulse < 10 ? pulse : 20 - pulse;
		paint.setColor(0x33FFFFFF);
		canvas.drawCircle(cx, cy, smallR2 + grow, paint);
		paint.setColor(0x55FFFFFF);
		canvas.drawCircle(cx, cy, smallR + grow / 2, paint);
	}
}
