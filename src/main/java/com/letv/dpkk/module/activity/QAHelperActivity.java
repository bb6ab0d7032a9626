/*
 * Static Q&A help screen: it sets the shared title bar text to the about_qa string and gives the
 * left button a back icon and a QAHelperCloseListener that receives this activity.
 */
package com.letv.dpkk.module.activity;

import com.letv.dpkk.R;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

public class QAHelperActivity extends Activity {
	private ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.q_a_list);
		TextView text = (TextView) findViewById(R.id.text_title);
		text.setText(getString(R.string.about_qa));
		backButton = (ImageButton) findViewById(R.id.btn_left);
		backButton.setImageResource(R.drawable.base_back_btn_new);
		backButton.setOnClickListener(new QAHelperCloseListener(this));
	}
}
