/*
 * Shows the settings screen and opens the device finder activity when its search button is tapped.
 * onCreateView inflates the layout once and keeps it in rootView. On later calls it detaches that
 * view from its previous parent before returning it again. Each call looks up the views again and
 * sets this fragment as their click listener. Four views get the listener, but onClick maps only
 * the search button to an activity.
 */
package com.letv.dpkk.module.fragments.more;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.dpkk.R;
import com.letv.dpkk.config.HomeSection;
import com.letv.dpkk.module.activity.DeviceFind_Act;
import com.letv.dpkk.module.fragments.BaseFragment;
import com.letv.media.util.LogUtil;

@SuppressLint("ValidFragment")
public class MoreSetting extends BaseFragment implements View.OnClickListener {
	private static final String TAG = "MoreSetting";
	private View searchDeviceView;
	private View locateView;
	private View homePlayView;
	private TextView title;
	private ImageView downloadView;
	
	public MoreSetting(Context context, Bundle args)
	{
		super(context, args);
	}
	
	public MoreSetting()
	{
		super();
	}

	@Override
	public HomeSection getFragmentID() {
		// This fragment has no section id, so it returns null.
		return null;
	}

	@Override
	public void onClick(View v) {
		Class<?> c = null;
		switch (v.getId()) {
		case R.id.tv_modulesearch_btn:
			c = DeviceFind_Act.class;
			break;
		default:
			break;
		}
		// views without a target activity do nothing
		if (c != null)
			startActivity(c);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup contain,
			Bundle savedInstanceState) {
		// The layout is inflated only once per fragment instance and reused after the view is
		// destroyed.
		if (this.rootView == null) {
			rootView = inflater.inflate(R.layout.setting_layout, null);

		}
		ViewGroup parent = (ViewGroup) this.rootView.getParent();
		// A view can have only one parent, so the cached root must leave its old container before
		// it is returned.
		if (parent != null) {
			parent.removeView(this.rootView);
		}
		// initView must run before initListener, which uses the fields that initView sets.
		initView(this.rootView);
		initListener();
		LogUtil.debugWithTag(TAG, "TV more setting created !");
		return this.rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtil.debugWithTag(TAG, "onDestroyView");
	}

	@Override
	public void titleSetting() {
		// Needs title, which initView sets, so it works only after onCreateView.
		title.setText(getString(R.string.settings));
	}

	private void initListener() {
		searchDeviceView.setOnClickListener(this);
		locateView.setOnClickListener(this);
		homePlayView.setOnClickListener(this);
		downloadView.setOnClickListener(this);
	}

	private void initView(View view) {
		title = (TextView)view.findViewById(R.id.tv_title);
		searchDeviceView = view.findViewById(R.id.tv_modulesearch_btn);
		locateView = view.findViewById(R.id.set_resolute_layout);
		homePlayView = view.findViewById(R.id.home_player_layout);
		downloadView=(ImageView) view.findViewById(R.id.set_offline_layout);
	}

	private void startActivity(Class<?> cls) {
		Intent mIntent = new Intent(getActivity(), cls);
		getActivity().startActivity(mIntent);
	}
}
