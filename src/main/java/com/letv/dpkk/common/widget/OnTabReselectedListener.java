/*
 * Receives the tab's page index, counted from 0.
 */
package com.letv.dpkk.common.widget;

/**
 * Told when the tab of the page already shown is tapped again.
 */
public interface OnTabReselectedListener {
	void onTabReselected(int position);
}
