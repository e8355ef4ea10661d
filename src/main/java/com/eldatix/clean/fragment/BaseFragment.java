/*
 * Gives pages one create sequence and visibility hooks: onCreateView inflates the layout, then
 * calls initView before initData so data code can use the looked-up views, and lazyLoad fires
 * whenever the page turns visible.
 */
package com.eldatix.clean.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for pages: inflates getContentViewId(), then initView() and initData(); the user-visible
 * hint (given by the pager) drives lazyLoad() and onInvisible(). handler runs handleInfoMessage
 * on the main thread.
 */
public abstract class BaseFragment extends Fragment {

	protected View contentView;
	protected boolean fragmentVisible;
	protected boolean isVisibleToUser;

	/**
	 * Consumes each message (returns true) and hands it to handleInfoMessage on the main looper,
	 * so worker threads may send to it.
	 */
	protected Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			handleInfoMessage(msg);
			return true;
		}
	});

	public abstract void handleInfoMessage(Message msg);

	public abstract int getContentViewId();

	public abstract void initView();

	public abstract void initData();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(getContentViewId(), container, false);
		initView();
		initData();
		// A hint set before the view existed already ran lazyLoad in setUserVisibleHint, so
		// lazyLoad can run twice.
		if (getUserVisibleHint()) {
			isVisibleToUser = true;
			fragmentVisible = true;
			lazyLoad();
		}
		return contentView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisibleToUser = isVisibleToUser;
		fragmentVisible = isVisibleToUser;
		if (isVisibleToUser) {
			lazyLoad();
		} else {
			onInvisible();
		}
	}

	protected void lazyLoad() {
	}

	protected void onInvisible() {
	}

	protected boolean onBackPressed() {
		return false;
	}

	/**
	 * Works only after onCreateView; the cast is unchecked, so a wrong T fails at the caller.
	 */
	public <T extends View> T obtainView(int resId) {
		return (T) contentView.findViewById(resId);
	}
}
