/*
 * A LinearLayout whose default style comes from the indicator's style resource.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row of tabs inside a TabPageIndicator. styleRes is the indicator's vpiTabPageIndicatorStyle
 * (-1 for none): its android:divider, showDividers and dividerPadding draw dividers between tabs.
 */
class TabContainer extends LinearLayout {

	TabContainer(Context context, int styleRes) {
		// -1 becomes 0, which means no default style; the four-argument LinearLayout constructor
		// exists only from API 21.
		super(context, null, 0, styleRes == -1 ? 0 : styleRes);
	}
}
