/*
 * Runs the same IP checks as the confirm button when the keyboard sends Done, Go or an Enter key
 * press. It reports whether the action was consumed.
 */
package com.letv.dpkk.module.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.letv.dpkk.R;

/**
 * Listen action keys on the IP editor.
 */
class IpEditorActionListener implements TextView.OnEditorActionListener {
	final IPLinkActivity activity;

	IpEditorActionListener(IPLinkActivity ipLinkActivity) {
		activity = ipLinkActivity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Enter is matched only on ACTION_DOWN, so the key's up event does not run the check a
		// second time. The event can be null here, hence the guard.
		if (actionId == EditorInfo.IME_ACTION_DONE
				|| actionId == EditorInfo.IME_ACTION_GO
				|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			activity.ip = activity.ipEditText.getText().toString().trim();

			if ("".equals(activity.ip) || activity.ip.length() == 0) {
				activity.statusText.setText(activity.getString(R.string.should_input_ip));
				activity.handler.sendEmptyMessageDelayed(activity.MSG_CLEAR, 2000);
			} else if (!activity.isValidIp(activity.ip)) {
				activity.statusText.setText(activity.getString(R.string.normative_ip));
				activity.handler.sendEmptyMessageDelayed(activity.MSG_CLEAR, 2000);
			} else {
				activity.startCheck();
				// Returns true only once a valid address starts the check. Empty or invalid input
				// returns false, so the editor still handles the key as usual.
				return true;
			}
		}
		return false;
	}
}
