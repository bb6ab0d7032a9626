/*
 * Shows a login form, prefilled from saved preferences, and starts at most one LoginTask with the
 * entered account and password. The login button trims both fields, lowercases the account and
 * validates them before starting the task. Progress and errors go to a LoginHandler as numbered
 * empty messages: 1 just before a login starts, 3 for a blank account and 4 for a blank password.
 * onCreate reads the intent, then binds views, then listeners, then fills saved values; the later
 * steps use fields that bindViews sets. initLoginHelper builds a RemoteControlManager, initialises
 * its token and then binds a device with a LoginCallback as the listener.
 */
package com.letv.dpkk.module.activity;

import com.letv.dpkk.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.dpkk.module.gallery.StatusListener;
import com.letv.dpkk.module.manager.RemoteControlManager;
import com.letv.media.util.AppPreferences;

public class LoginActivity extends Activity implements View.OnClickListener {
	Button loginButton;
	Button closeButton;
	TextView messageView;
	EditText accountEdit;
	EditText passwordEdit;
	String account;
	String password;
	String brand = "Letv";
	
	private RemoteControlManager loginHelper;
	
	String intentUserName = "";
	/**
	 * Stays MODE_DEFAULT unless the intent carries "LoginStyle". With MODE_AUTO, fillSavedAccount
	 * writes intentUserName over the saved account.
	 */
	int loginStyle = MODE_DEFAULT;
	
	public static final int STATE_IDLE = 1;
	public static final int STATE_LOADING = 2;
	public static final int STATE_FAILED = 3;

	public static final int MODE_DEFAULT = 0;
	public static final int MODE_AUTO = 1;
	
	/**
	 * doLogin starts a new task only while this field is null, so repeated taps start nothing
	 * further once it is set.
	 */
	LoginTask loginTask = null;

	Handler handler = new LoginHandler(this);
	
	/**
	 * Expects getLoginInfo() to return at least two entries: account, then password (empty, as no
	 * password is kept). In auto mode only the account is replaced by the intent's user name.
	 */
	private void fillSavedAccount() {
		AppPreferences preferences = AppPreferences.getInstance(getApplicationContext());
		String[] loginInfo = preferences.getLoginInfo();
		
		if (accountEdit != null && passwordEdit != null) {
			accountEdit.setText(loginInfo[0]);
			passwordEdit.setText(loginInfo[1]);
			
			if (loginStyle == MODE_AUTO) {
				accountEdit.setText(intentUserName);
			}
		}
	}
	
	/**
	 * Returns true only when both values are non-blank after trimming. The account is checked
	 * first: an account of "  " sends message 3 and returns false without checking the password;
	 * an account "a" with password "" sends message 4.
	 */
	private boolean validateInput(String username, String password, String brand) {
		boolean result = false;
		
		if (username == null || username.trim().equals("")) {
			handler.sendEmptyMessage(3);
		} else {
			if (password == null || password.trim().equals("")) {
				handler.sendEmptyMessage(4);
			} else {
				result = true;
			}
		}
		
		return result;
	}
	
	private void bindViews() {
		loginButton = (Button) findViewById(R.id.loginBtn);
		messageView = (TextView) findViewById(R.id.loginMessage);
		accountEdit = (EditText) findViewById(R.id.loginUserEdit);
		accountEdit.setCursorVisible(false);
		passwordEdit = (EditText) findViewById(R.id.loginPwdEdit);
		closeButton = (Button) findViewById(R.id.loginCloseBtn);
	}
	
	private void bindListeners() {
		accountEdit.addTextChangedListener(new AccountTextWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		loginButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}
	
	/**
	 * Created when the field is initialised, so it already exists when initLoginHelper passes it
	 * to bindDevice.
	 */
	private StatusListener loginListener = new LoginCallback(this);
	
	@SuppressLint("NewApi")
	final void initLoginHelper() {
		loginHelper = new RemoteControlManager(this);
		// The token is initialised before bindDevice runs.
		loginHelper.initToken();
		loginHelper.bindDevice(loginListener);
	}
	
	public void doLogin(String userName, String password) {
		if (loginTask == null) {	
			View currentFocus = getCurrentFocus();
			InputMethodManager inputMethodManager;
			
			// hideSoftInputFromWindow needs a window token, so the keyboard is hidden only when
			// some view holds focus.
			if (currentFocus != null) {
				inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
			}
			
			loginTask = new LoginTask(this, false);	
			
			loginTask.execute(userName, password);	
		}
	}
	
	@Override
	public void onClick(View view) {
		if (view == loginButton) {
			// Both fields are trimmed, so leading and trailing spaces in the password are dropped
			// too. For example, "  User@Mail " becomes "user@mail" once it is lowercased below.
			account = accountEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			account = account.toLowerCase();
			
			if (validateInput(account, password, brand)) {
				// Message 1 is posted even when a task already exists; in that case doLogin
				// returns without starting another.
				handler.sendEmptyMessage(1);
				doLogin(account, password);
			}
		} else if (view == closeButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		// Stretches the window to full width and height, whatever size the layout or theme gives
		// it.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Intent intent = getIntent();
		
		if(intent != null) {
			// getStringExtra returns null when "UserName" is absent.
			intentUserName = intent.getStringExtra("UserName");
			loginStyle = intent.getIntExtra("LoginStyle", MODE_DEFAULT);
		}
		bindViews();
		bindListeners();
		fillSavedAccount();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		boolean result;
		// Key code 4 (back) posts message 2, then leaves as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.sendEmptyMessage(2);
			result = super.onKeyDown(keyCode, keyEvent);
		} else {
			result = super.onKeyDown(keyCode, keyEvent);
		}
		
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
