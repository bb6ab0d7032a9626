/*
 * Dialog-style activity that captures one spoken query through RemoteVoiceClient and returns it to
 * the caller. onCreate sets up, connects and starts the client. As the client's VoiceListener,
 * this activity mirrors each talk, volume and connection event onto VoiceControlView, the status
 * text and the action button. A non-empty result is returned with RESULT_TALK under the extra
 * TALK_RESULT and the activity finishes; an empty one switches the dialog to a retry state. onStop
 * stops and disconnects the client, and onDestroy releases it.
 */
package com.letv.dpkk.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.dpkk.R;
import com.letv.dpkk.common.binding.ViewListeners;
import com.letv.dpkk.module.fragments.yzs.VoiceControlView;
import com.letv.connect.RemoteVoiceClient;
import com.letv.connect.VoiceListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VoiceDialogAct extends Activity implements VoiceListener, OnClickListener {
    private static final String TAG = "VoiceDialogAct";
    /**
     * Result code set only when onTalkResult receives a non-empty query.
     */
    public static final int RESULT_TALK = 0x41;
    /**
     * 语音请求码
     */
    public static final int REQUEST_VOICE = 0x3F2;
	
	RemoteVoiceClient voiceEngine;
	
	private VoiceControlView voiceView;
	
	private TextView statusText;
	
	private Button actionButton;
	
	/**
	 * Removes every whitespace character, so " a b\n" becomes "ab"; null input returns "". The \s*
	 * alternative also matches empty runs, which replaceAll replaces with nothing, so they leave
	 * the text unchanged.
	 */
	public String stripWhitespace(String str) {
	    if (str != null) {
	    	// \n  \r 回车
	    	// \t  制表符
	    	// \s  空格
	        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
	        Matcher m = p.matcher(str);
	        return m.replaceAll("");
	    }else{
	        return "";
	    }
	}
	
	@Override
	public void onClick(View v) {
		// Only the back view finishes the activity; the other views given this listener
		// recursively do nothing here.
		switch(v.getId()){
		case R.id.ph_iv_back : 
			this.finish();
			break;
		
		default : break;
		
		}
		
	}

	@Override
	public void onConnectFailed() {
		
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.voice_dialog);
		
		voiceEngine = new RemoteVoiceClient(this,null);
		voiceEngine.init();
		
		voiceEngine.setVoiceListener(this);
		
		voiceEngine.connect();
		
		View root = findViewById(R.id.voice_root_view);
		
		int size = getResources().getDimensionPixelSize(R.dimen.letv_voice_dialog_width);
		ViewGroup container = (ViewGroup)root.findViewWithTag("flvoice");
		// The background layout is inserted at index 0, below the container's existing children,
		// as a centered square whose side is the letv_voice_dialog_width dimension.
		container.addView(getLayoutInflater().inflate(R.layout.voice_control_bg, null),0,new FrameLayout.LayoutParams(size, size,Gravity.CENTER));
		
		voiceView = (VoiceControlView)root.findViewById(R.id.voice_view);
		
		statusText = (TextView)root.findViewById(R.id.status_text);
		
		actionButton = (Button)root.findViewById(R.id.action_button);
		
		ViewListeners.setClickListenerRecursive(((ViewGroup)root),this, -2);
		
		// start() is called last, once voiceView, statusText and actionButton have been found,
		// because the listener callbacks use them.
		voiceEngine.start();
	}
	
	@Override
	protected void onDestroy() {
		voiceEngine.release();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stopping and disconnecting in onStop ends listening whenever the dialog leaves the
		// screen; release waits until onDestroy.
		voiceEngine.stop();
		voiceEngine.disconnect();
	}

	@Override
	public void onTalkCancel() {
		voiceView.onTalkCancel();
	}

	@Override
	public void onTalkError(int message) {
		voiceView.onTalkError(message);
	}

	@Override
	public void onTalkResult(String q) {
		
		// An empty result keeps the dialog open. It shows failure text and a retry button wired to
		// VoiceStartClickListener. It also reveals the tip panel with the supported words and
		// hides the waveform views.
		if(TextUtils.isEmpty(q)){
			
			statusText.setText(statusText.getResources().getString(R.string.voice_read_failed));
			
			actionButton.setText(actionButton.getResources().getString(R.string.letv_voice_retry));
			actionButton.setClickable(true);
			actionButton.setEnabled(true);
			actionButton.setOnClickListener(new VoiceStartClickListener(this));
			
			View panel = this.findViewById(R.id.voice_tip_panel);
			
			ImageView listView = (ImageView)panel.findViewById(R.id.voice_list);
			
			TextView wordsText = (TextView)panel.findViewById(R.id.sf_words);
			
			panel.setVisibility(View.VISIBLE);
			
			View voiceChartView = voiceView.findViewWithTag("MySinView");
			View frequency = voiceView.findViewById(R.id.voice_frequency);
			voiceChartView.setVisibility(View.GONE);
			frequency.setVisibility(View.GONE);
			
			wordsText.setText(getResources().getString(R.string.letv_contorl_wave_support_words));
			
		}else{
			// A recognised query goes back to the caller under TALK_RESULT, and the dialog closes.
			Intent intent = new Intent();
			intent.putExtra("TALK_RESULT", q);
			setResult(RESULT_TALK, intent);
			this.finish();
		}
		
	}

	@Override
	public void onTalkStart() {
		statusText.setText(statusText.getResources().getString(R.string.voice_read));
		
		actionButton.setText(actionButton.getResources().getString(R.string.voice_stop));
		actionButton.setEnabled(true);
		actionButton.setClickable(true);
		// While talking, the button stops listening through VoiceStopClickListener.
		actionButton.setOnClickListener(new VoiceStopClickListener(this));
		
		voiceView.onTalkStart();
	}

	@Override
	public void onTalkStop() {
		statusText.setText(statusText.getResources().getString(R.string.voice_read_loading));
		
		// The button stays disabled until onTalkStart or an empty onTalkResult enables it again.
		actionButton.setEnabled(false);
		actionButton.setClickable(false);
		voiceView.onTalkStop();
	}

	@Override
	public void onVolumeUpdate(int volume) {
		voiceView.onVolumeUpdate(volume);
	}

	@Override
	public void onconnect() {
		
	}

	@Override
	public void onconnected(int state) {
		voiceView.onconnected(state);
	}

	@Override
	public void ondisconnected() {
		voiceView.ondisconnected();
		
	}
}
