/*
 * Builds pager pages by reflection from an array of fragment classes. The page count follows that
 * array alone, so args needs at least as many entries.
 */
package com.eldatix.clean.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * One page per class; page i is a new instance of fragments[i] with args[i] as its arguments.
 */
public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	private Class[] fragments;
	private Bundle[] args;

	public FragmentPagerAdapter(FragmentManager fm, Class[] fragments, Bundle[] args) {
		super(fm);
		this.fragments = fragments;
		this.args = args;
	}

	@Override
	public Fragment getItem(int position) {
		try {
			// newInstance needs a public no-argument constructor. When it fails, the checked error
			// is rethrown unchecked.
			Fragment fragment = (Fragment) fragments[position].newInstance();
			fragment.setArguments(args[position]);
			return fragment;
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public int getCount() {
		return fragments.length;
	}
}
