/*
 * Shows the local media pages in a ViewPager tied to a sliding tab strip, and opens the phone's
 * DLNA media server when the screen is created; the page-change and click callbacks do nothing.
 */
package com.letv.dpkk.module.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.letv.DlnaMrcp.DlnaMrcpController;
import com.letv.dpkk.R;
import com.letv.dpkk.common.widget.PagerSlidingTabStrip;
import com.letv.media.util.LogUtil;

public class Letv_locate extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private final String tagName = "Letv_locate";
	private LocatePagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.locate);
		PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.mainTabStrip);
		ViewPager viewPager = (ViewPager) this.findViewById(R.id.locateViewPager);
		// Keeps up to two pages on each side of the current one alive, so switching between tabs
		// does not rebuild their fragments.
		viewPager.setOffscreenPageLimit(2);
		this.pagerAdapter = new LocatePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		// The strip takes the page-change listener because it is attached to the pager itself, and
		// it passes the events on to this activity.
		tabStrip.setOnPageChangeListener(this);
		// The phone's media server, which the TV fetches the pushed pictures and videos from.
		DlnaMrcpController.getInstance(this).openServer();
		LogUtil.debugWithTag(tagName, "onCreateView  Letv_locate");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}

	}

	@Override
	public void onPageSelected(int value) {

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int value) {

	}
}
