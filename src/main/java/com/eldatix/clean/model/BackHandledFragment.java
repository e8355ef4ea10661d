package com.eldatix.clean.model;

import com.eldatix.clean.fragment.BaseFragment;

/**
 * A page that tells its activity (a BackHandledInterface) it is the selected one when it starts.
 */
public abstract class BackHandledFragment extends BaseFragment {

	@Override
	public void onStart() {
		super.onStart();
		((BackHandledInterface) getActivity()).setSelectedFragment(this);
	}
}
