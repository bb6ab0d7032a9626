/*
 * Shows the help layout and closes through btn_back, whose CloseClickListener is given this
 * activity.
 */
package com.letv.dpkk.module.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

import com.letv.dpkk.R;

public class HelpActivity extends Activity {
	private ImageButton closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_help);
		initViews();
	}

	private void initViews() {
		closeButton = (ImageButton) findViewById(R.id.btn_back);
		closeButton.setOnClickListener(new CloseClickListener(this));
	}

}
