/*
 * Remote number pad: digit and mute taps map to single RemoteKey sends. The volume and channel
 * buttons instead repeat their key while held, through a Timer owned by each button's own
 * TouchListener. whichPage is only stored and restored across instance-state saves.
 */
package com.letv.dpkk.module.fragments.control;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.dpkk.R;
import com.letv.dpkk.common.binding.ViewListeners;
import com.letv.dpkk.module.RemoteKey;

import java.util.Timer;
import java.util.TimerTask;

public class Letv_control_numb_input extends Fragment implements View.OnClickListener{
	LayoutInflater inflater;
	private int whichPage = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Makes this fragment the click listener for the views under the root, so onClick sees
		// every button tap.
		ViewListeners.setClickListenerRecursive((ViewGroup) getView(), this, -2);

		// One listener per button, so each holds the timer of its own press.
		View chan_up = this.getView().findViewById(R.id.btn_chan_up);
		View chan_down = this.getView().findViewById(R.id.btn_chan_down);
		View vol_dec = this.getView().findViewById(R.id.btn_vol_dec);
		View vol_add = this.getView().findViewById(R.id.btn_vol_add);
		chan_up.setOnTouchListener(new TouchListener());
		chan_down.setOnTouchListener(new TouchListener());
		vol_dec.setOnTouchListener(new TouchListener());
		vol_add.setOnTouchListener(new TouchListener());
	}

	/**
	 * One instance per button keeps each button's timer apart from the others.
	 */
	class TouchListener implements View.OnTouchListener {
		Timer timer;

		@Override
		public boolean onTouch(final View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// A new timer is created on each press; it runs its task on the timer's own
				// background thread, not the UI thread.
				timer = new Timer();
				v.setPressed(true);
				// Repeat period in ms: 400 for volume and 200 * 11 = 2200 for channel, so channel
				// steps come far more slowly than volume steps.
				long time = 400;
				switch (v.getId()) {
				case R.id.btn_vol_dec:
				case R.id.btn_vol_add:
					time = 400;
					break;
				case R.id.btn_chan_down:
				case R.id.btn_chan_up:
					time = 200 * 11;
					break;
				default:
					break;
				}
				// Delay 0 sends the first key at once, then again every time ms until the button
				// is released.
				timer.schedule(new TimerTask() {
					public void run() {
						switch (v.getId()) {
						case R.id.btn_vol_dec:
							RemoteKey.VOL_DEREASE.send(getActivity());
							break;
						case R.id.btn_vol_add:
							RemoteKey.VOL_ADD.send(getActivity());
							break;
						case R.id.btn_chan_down:
							RemoteKey.CHANNEL_DOWN.send(getActivity());
							break;
						case R.id.btn_chan_up:
							RemoteKey.CHANNEL_UP.send(getActivity());
							break;
						default:
							break;
						}
					}
				}, 0, time);
			} else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				// Both release and cancel stop the repeats, so a gesture taken over by a parent
				// also ends them.
				v.setPressed(false);
				if (timer != null) {
					timer.cancel();
				}
			}
			// Consuming every event means the four repeat buttons never reach onClick; their
			// pressed state is set by hand above.
			return true;
		}
	}

	@Override
	public void onClick(View v) {
		// Ids without a case, including the four repeat buttons, send nothing.
		int id = v.getId();
		switch (id) {
		case R.id.key_num_1:
			RemoteKey.NUMB_1.send(getActivity());
			break;

		case R.id.key_num_2:
			RemoteKey.NUMB_2.send(getActivity());
			break;

		case R.id.key_num_3:
			RemoteKey.NUMB_3.send(getActivity());
			break;

		case R.id.key_num_4:
			RemoteKey.NUMB_4.send(getActivity());
			break;

		case R.id.key_num_5:
			RemoteKey.NUMB_5.send(getActivity());
			break;

		case R.id.key_num_6:
			RemoteKey.NUMB_6.send(getActivity());
			break;

		case R.id.key_num_7:
			RemoteKey.NUMB_7.send(getActivity());
			break;

		case R.id.key_num_8:
			RemoteKey.NUMB_8.send(getActivity());
			break;

		case R.id.key_num_9:
			RemoteKey.NUMB_9.send(getActivity());
			break;
		case R.id.key_num_0:
			RemoteKey.NUMB_0.send(getActivity());
			break;

		case R.id.btn_mute:
			RemoteKey.MUTE.send(getActivity());
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Reads back the value saved in onSaveInstanceState under the same "whichPage" key.
			whichPage = savedInstanceState.getInt("whichPage");
		}
		// Inflated with no parent; the fragment manager attaches the view.
		return inflater.inflate(R.layout.letv_control_numb, null);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("whichPage", whichPage);
	}
}
