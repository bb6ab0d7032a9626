/*
 * Wired to the account field of LoginActivity; it writes to the activity's package-visible
 * messageView.
 */
package com.letv.dpkk.module.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Editing the account clears the message line of the login screen.
 */
class AccountTextWatcher implements TextWatcher {
	final LoginActivity activity;

	AccountTextWatcher(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This runs on every change, deletions included, so any edit empties the line.
		activity.messageView.setText("");
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
