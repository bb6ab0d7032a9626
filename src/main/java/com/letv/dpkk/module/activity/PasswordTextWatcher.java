/*
 * Keeps AccountTextWatcher's behaviour and only gives the password field its own watcher type.
 */
package com.letv.dpkk.module.activity;

/**
 * Editing the password clears the message line of the login screen, as editing the account does.
 */
class PasswordTextWatcher extends AccountTextWatcher {

	PasswordTextWatcher(LoginActivity loginActivity) {
		super(loginActivity);
	}
}
