/*
 * Wired to the IP field of IPLinkActivity; it trims the field after each change.
 */
package com.letv.dpkk.module.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the octet being typed in the IP box to IPLinkActivity.MAX_OCTET digits: a digit typed past
 * that is dropped.
 */
class IpTextWatcher implements TextWatcher {
	final IPLinkActivity activity;

	IpTextWatcher(IPLinkActivity ipLinkActivity) {
		activity = ipLinkActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		// This counts the characters after the last dot. Example: "192.168.1" has length 9 and its
		// last dot at 7, so 9 - 7 - 1 = 1. With no dot, lastIndexOf gives -1 and the whole text
		// counts.
		if (text.length() - text.lastIndexOf('.') - 1 > IPLinkActivity.MAX_OCTET) {
			// Deleting from the Editable calls afterTextChanged again, and the shorter text then
			// passes the check.
			s.delete(s.length() - 1, s.length());
		}
	}
}
