/*
 * Scales the drop view up from its top edge while a drag continues past the top of the scroll,
 * springs it back when the finger lifts, and forwards each vertical scroll offset to the listener.
 * Touch handling only changes the view's scale and still passes every event to ScrollView, so
 * ordinary scrolling keeps working.
 */
package com.eldatix.clean.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose top view (setDropRlView) stretches while the user pulls past the top and
 * springs back on release; every scroll change is reported to the reBackScrollState.
 */
public class BounceZoomScrollView extends ScrollView {

	private View dropView;
	private reBackScrollState scrollState;
	private float startY;
	private boolean pulling;

	public interface reBackScrollState {
		void scroll(int positionY);
	}

	public BounceZoomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public void setDropRlView(View view) {
		dropView = view;
	}

	public void setReBackScrollState(reBackScrollState state) {
		scrollState = state;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dropView != null && dropView.getHeight() > 0) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_MOVE:
					// Pulling starts only on a move made while already at the top, and startY
					// anchors the stretch so it begins at scale 1.
					if (!pulling && getScrollY() == 0) {
						pulling = true;
						startY = ev.getY();
					}
					if (pulling) {
						// The scale grows by half the drag distance over the view height: a 200px
						// pull on a 400px view gives 1 + 100/400 = 1.25, and upward moves clamp to
						// 1.
						float scale = 1 + Math.max(0, ev.getY() - startY) / 2 / dropView.getHeight();
						dropView.setPivotY(0);
						dropView.setScaleX(scale);
						dropView.setScaleY(scale);
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					pulling = false;
					dropView.animate().scaleX(1).scaleY(1).setDuration(200).start();
					break;
				default:
					break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollState != null) {
			scrollState.scroll(t);
		}
	}
}
