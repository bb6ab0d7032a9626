/*
 * Supplies the tabs of the Letv_locate screen. Positions 0, 1 and 2 create the picture, video and
 * audio fragments by class name, and the count and titles come from AppConstants.mediaTypeLabels.
 */
package com.letv.dpkk.module.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.letv.LetvApplication;
import com.letv.dpkk.config.AppConstants;

class LocatePagerAdapter extends FragmentPagerAdapter {

	final Letv_locate activity;
	
	public LocatePagerAdapter(Letv_locate letv_locate,FragmentManager fm) {
		super(fm);
		activity=letv_locate;
	}

	@Override
	public Fragment getItem(int position) {
		// Positions other than 0 to 2 return null, so the pager relies on mediaTypeLabels holding
		// at most three labels.
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = Fragment.instantiate(
					LetvApplication.getInstance(),
					"com.letv.dpkk.module.fragments.more.locate.Letv_Locate_Pic");
			break;
		case 1:
			fragment = Fragment.instantiate(
					LetvApplication.getInstance(),
					"com.letv.dpkk.module.fragments.more.locate.Letv_Locate_Video");
			break;
		case 2:
			fragment = Fragment.instantiate(
					LetvApplication.getInstance(),
					"com.letv.dpkk.module.fragments.more.locate.Letv_Locate_Audio");
			break;

		}
		return fragment;
	}

	@Override
	public int getCount() {
		return AppConstants.mediaTypeLabels.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index in range; with three labels, position 4 would read label 1.
		return AppConstants.mediaTypeLabels[position
				% AppConstants.mediaTypeLabels.length];
	}
}
