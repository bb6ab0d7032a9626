/*
 * Shows a download's status as an icon and a text label inflated from a layout into this
 * LinearLayout. setState maps the state constants to fixed icon and label pairs, while
 * setStateChar replaces only the label with blue text.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.dpkk.R;

public class DownloadState extends LinearLayout {

	public static final int STATE_NONE = 0;
	public static final int STATE_IDLE = 1;
	public static final int STATE_WAITING = 2;
	public static final int STATE_PAUSED = 3;
	public static final int STATE_DOWNLOADING = 4;
	public static final int STATE_FAILED = 5;

	public DownloadState(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public DownloadState(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DownloadState(Context context) {
		super(context);
		initView(context);
	}
	
	private ImageView iconView;
	private TextView stateText;
	private void resetView() {
		iconView.setImageResource(R.drawable.text_play_drama_tip_new);
		stateText.setText("");
	}
	private void initView(final Context context) {
		// Inflating with this as root adds the layout's views as children of this layout. Every
		// constructor therefore runs it before setState or setStateChar can be used.
		View view = View.inflate(context, R.layout.dpkk_widget_download_state, this);
		iconView = (ImageView) view.findViewById(R.id.dpkk_widget_download_icon);
		stateText = (TextView) view.findViewById(R.id.dpkk_widget_download_text);
	}
	private void showFailed() {
		iconView.setImageResource(R.drawable.fail_icon);
		// The label 失败 (failed) is rendered in red through HTML font markup.
		stateText.setText(Html.fromHtml("<font color=red>失败</font>"));
	}
	private void showWaiting() {
		iconView.setImageResource(R.drawable.wait_icon);
		// Labels: 等待 means waiting, and 暂停 below means paused.
		stateText.setText("等待");
	}
	
	private void showPaused() {
		iconView.setImageResource(R.drawable.pause_icon);
		stateText.setText("暂停");
	}
	
	public void setState(final int state) {
		switch (state) {
		case STATE_IDLE:
			resetView();
			break;
		case STATE_WAITING:
			showWaiting();
			break;
		case STATE_PAUSED:
			showPaused();
			break;
		case STATE_FAILED:
			showFailed();
			break;

		// STATE_NONE, STATE_DOWNLOADING and any unknown value leave the icon and label as they
		// were.
		default:
			break;
		}
	}
	public void setStateChar(final String stateChar) {
		stateText.setText(Html.fromHtml("<font color=#3498DB>" + stateChar + "</font>"));
	}
}
