/*
 * Turns a control pad screen into remote key presses sent through RemoteKey with the host activity
 * as context. The pad view reports taps, long-touch pulses and slides by handle id, and all three
 * paths meet in action(), which maps a handle to a direction or OK key. The volume and channel dot
 * sliders report only a direction, which becomes an up or down key. The menu, back and home
 * buttons are handed to the host activity, so the activity must implement both
 * View.OnClickListener and View.OnTouchListener or the casts fail when the view is built.
 */
package com.letv.dpkk.module.fragments.control;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.dpkk.R;
import com.letv.dpkk.common.widget.DotAutoMiddleView;
import com.letv.dpkk.common.widget.DotPlaceChangeListener;
import com.letv.dpkk.common.widget.ctrl.LetvCtrlPadView;
import com.letv.dpkk.common.widget.ctrl.TriggerListener;
import com.letv.dpkk.module.RemoteKey;
import com.letv.dpkk.module.activity.LetvControlPanel;
import com.letv.media.util.AppPreferences;

public class ControlPadFragment extends Fragment implements TriggerListener, DotPlaceChangeListener {
	@SuppressWarnings("unused")
	private static final String TAG = "ControlPadFragment";
	/**
	 * Set in onCreateView, which also makes this fragment its trigger listener.
	 */
	private LetvCtrlPadView mGlowPadView;

	/**
	 * Casts the attached activity; a host that does not implement the interface throws
	 * ClassCastException here.
	 */
	private View.OnClickListener getClickListener() {
		return (View.OnClickListener) getActivity();
	}

	private View.OnTouchListener getTouchListener() {
		return (View.OnTouchListener) getActivity();
	}

	/**
	 * Each of the six ids gets the activity as both click and touch listener, so the host alone
	 * decides what these buttons do; a layout without one of these ids fails here with a
	 * NullPointerException.
	 */
	private void minBtnAddListener(View v) {
		v.findViewById(R.id.menu).setOnClickListener(getClickListener());
		v.findViewById(R.id.menu).setOnTouchListener(getTouchListener());

		v.findViewById(R.id.menu_button).setOnClickListener(getClickListener());
		v.findViewById(R.id.menu_button).setOnTouchListener(getTouchListener());

		v.findViewById(R.id.back).setOnClickListener(getClickListener());
		v.findViewById(R.id.back).setOnTouchListener(getTouchListener());

		v.findViewById(R.id.back_button).setOnClickListener(getClickListener());
		v.findViewById(R.id.back_button).setOnTouchListener(getTouchListener());

		v.findViewById(R.id.home).setOnClickListener(getClickListener());
		v.findViewById(R.id.home).setOnTouchListener(getTouchListener());

		v.findViewById(R.id.home_button).setOnClickListener(getClickListener());
		v.findViewById(R.id.home_button).setOnTouchListener(getTouchListener());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.letv_control_pad, container, false);

		mGlowPadView = (LetvCtrlPadView) view.findViewById(R.id.glowpad);
		mGlowPadView.setTriggerListener(this);

		DotAutoMiddleView vol = (DotAutoMiddleView) view.findViewById(R.id.vol_view);
		vol.setListener(this);

		DotAutoMiddleView channel = (DotAutoMiddleView) view.findViewById(R.id.channel_view);
		// Only the channel slider gets custom labels; the volume slider keeps whatever the view
		// shows by default.
		channel.setLabels("^", "v");
		channel.setListener(this);

		minBtnAddListener(view);

		return view;
	}

	@Override
	public void onDotPlaceChangeListener(View dot, boolean isToUp, boolean isMiddle) {
		switch (dot.getId()) {
		case R.id.vol_view:
			if(isToUp){
				RemoteKey.VOL_ADD.send(getActivity());
			}else{
				RemoteKey.VOL_DEREASE.send(getActivity());
			}
			break;
			
		case R.id.channel_view:
			if(isToUp){
				RemoteKey.CHANNEL_UP.send(getActivity());
			}else{
				RemoteKey.CHANNEL_DOWN.send(getActivity());
			}
			break;

		default:
			break;
		}
	}

	
	@Override
	public void onLongTouchPulse(View v, int whichHandle) {
		// Pulses repeat direction keys while a handle is held, but the OK handle is skipped, so
		// holding it sends nothing from here.
		if(R.drawable.ic_ctrl_pad_ok == whichHandle)return;
		action(whichHandle);
	}

	@Override
	public void onClick(View v, int whichHandle) {
		action(whichHandle);
		// Counts taps and acts on every second one: taps 1 and 2 take times to 1 and 2, and the
		// second tap may set the bar flag, then times returns to 0 for the next pair.
		times++;
		if(times == 2){
			// The static flag is raised only when the gesture-guide check returns false.
			if(!AppPreferences.getInstance(getActivity().getApplicationContext()).checkGestureGuide()){
				LetvControlPanel.reopenBottomBar = true;
			}
			times = 0;
		}
	}
	
	/**
	 * Per-instance counter that is not saved, so a recreated fragment starts counting again from
	 * 0.
	 */
	int times = 0;
	
	@Override
	public void onSlideTrigger(View v, int angle) {
		switch (angle) {
		case 0:
			action(R.drawable.ic_ctrl_pad_up);
			break;
		case 1:
			action(R.drawable.ic_ctrl_pad_down);
			break;
		case 2:
			action(R.drawable.ic_ctrl_pad_left);
			break;
		case 3:
			action(R.drawable.ic_ctrl_pad_right);
			break;
		default:
			break;
		}
	}

	/**
	 * whichHandle is a drawable resource id used as the handle's identity; ids other than the five
	 * pad drawables send nothing.
	 */
	private void action(int whichHandle) {
		switch (whichHandle) {
		case R.drawable.ic_ctrl_pad_up:
			RemoteKey.UP.send(getActivity());
			break;
		case R.drawable.ic_ctrl_pad_down:
			RemoteKey.DOWN.send(getActivity());
			break;
		case R.drawable.ic_ctrl_pad_left:
			RemoteKey.LEFT.send(getActivity());
			break;
		case R.drawable.ic_ctrl_pad_right:
			RemoteKey.RIGHT.send(getActivity());
			break;
		case R.drawable.ic_ctrl_pad_ok:
			RemoteKey.OK.send(getActivity());
			break;
		default:
			break;
		}
	}

}
