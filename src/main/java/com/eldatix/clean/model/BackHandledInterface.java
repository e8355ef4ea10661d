package com.eldatix.clean.model;

/**
 * Implemented by activities that hand the back key to the page that last started.
 */
public interface BackHandledInterface {
	void setSelectedFragment(BackHandledFragment selectedFragment);
}
