/*
 * Bottom-anchored, full-width input dialog that hosts Letv_control_write_input and mirrors text
 * commands sent as JSON. Commands come from the starting intent's data extra and are applied on
 * each onResume. InputDataReceiver is registered for the samescreen input action only between
 * onResume and onPause.
 */
package com.letv.dpkk.module.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.letv.dpkk.R;
import com.letv.dpkk.module.fragments.control.Letv_control_write_input;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 遥控板，编辑框dialog
 */
public class WriteInputDialogAct extends FragmentActivity {

	Letv_control_write_input inputFragment;
	
	InputDataReceiver inputReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.setContentView(R.layout.write_input_dialog);
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		
		inputFragment = new Letv_control_write_input();
		
		transaction.add(R.id.input_fragment, inputFragment).commit();
		
		WindowManager.LayoutParams window = getWindow().getAttributes();
		window.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(window);
		
		
		inputReceiver = new InputDataReceiver(this);
	}
	
	/**
	 * JSON whose command is "exit" hides the soft keyboard and finishes the activity. Any other
	 * command sets the edit text to message and selects from selectionStart to selectionEnd:
	 * message "abc" with 3 and 3 puts the cursor after c. A missing key or malformed JSON clears
	 * the text, and offsets beyond the message's length are not checked here.
	 */
	final void applyCommand(String jsonData){
		try{
			JSONObject input = new JSONObject(jsonData);
			String command = input.getString("command");
			if(command.equals("exit")){
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
				finish();
			}else{
				String data = input.getString("message");
				int begin = input.getInt("selectionStart");
				int end= input.getInt("selectionEnd");
				inputFragment.input_et.setText(data);
				inputFragment.input_et.setSelection(begin, end);
			}	
		}catch(JSONException jo){
			jo.printStackTrace();
			inputFragment.input_et.setText("");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(inputReceiver);
	}

	@Override
	protected void onResume() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.letv.samescreen.input.get");
		registerReceiver(inputReceiver,filter);
		Intent intent = getIntent();
		String jsonData = intent.getStringExtra("data");
		// The intent extra is applied again on every resume, not only the first.
		if(jsonData!=null){
			applyCommand(jsonData);
		}
		super.onResume();
	}
	
	
}
