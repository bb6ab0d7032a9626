/*
 * Fills the search screen's keyword area with one button per returned ChannelItem. Each button is
 * labelled with the item's logo field and wired to a TagClickListener for that item. Failure, and
 * a reply with no item list, call setResultPanelVisible(true).
 */
package com.letv.dpkk.module.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.LetvApplication;
import com.letv.dpkk.R;
import com.letv.smartcontrol.module.entity.ChannelInfo;
import com.letv.smartcontrol.module.entity.ChannelItem;
import com.letv.dpkk.module.gallery.ResponseCallback;

import java.util.List;

class TagListCallback implements ResponseCallback<ChannelInfo> {
	final VideoSearchActivity activity;

	TagListCallback(VideoSearchActivity videoSearchActivity) {
		activity = videoSearchActivity;
	}

	@Override
	public void onFailure() {
		activity.setResultPanelVisible(true);
	}

	@Override
	public void onSuccess(ChannelInfo result) {
		// The panel is hidden first; if items is null, onFailure shows it again.
		activity.setResultPanelVisible(false);
		List<ChannelItem> list = result.items;
		if (list == null) {
			onFailure();
			return;
		}
		// Old buttons are removed before adding, so repeated replies do not stack keywords.
		activity.searchKeyView.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			Button textView = new Button(LetvApplication.getInstance());
			// Backgrounds alternate by index: even items get search_key_bg and odd items
			// search_key_bg2.
			if (i % 2 == 0) {
				textView.setBackgroundResource(R.drawable.search_key_bg);
			} else {
				textView.setBackgroundResource(R.drawable.search_key_bg2);
			}
			textView.setText(list.get(i).logo);
			textView.setTextColor(Color.BLACK);
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(15, 10, 15, 10);

			// Measuring with UNSPECIFIED specs gives the button's natural size from its text and
			// its 15/10 padding, which then becomes its fixed layout width and height.
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			textView.measure(w, h);

			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					textView.getMeasuredWidth(), textView.getMeasuredHeight());
			textView.setLayoutParams(params);
			activity.searchKeyView.addView(textView);
			ChannelItem info = list.get(i);
			textView.setOnClickListener(new TagClickListener(this, info));
		}
	}

}
