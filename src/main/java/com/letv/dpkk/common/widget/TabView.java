/*
 * A TextView that remembers its indicator and the page it selects.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * One tab of a TabPageIndicator; position is the pager page it stands for.
 */
class TabView extends TextView {
	final TabPageIndicator indicator;
	/**
	 * TabClickListener reads this to choose the page to show.
	 */
	int position;

	TabView(TabPageIndicator indicator, Context context) {
		super(context);
		this.indicator = indicator;
	}
}
