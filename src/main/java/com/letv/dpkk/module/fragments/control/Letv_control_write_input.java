/*
 * Free-text input sent to the connected device. Text is typed into input_et or inserted from a
 * voice result returned by VoiceDialogAct. Send checks that the text has non-blank content, then
 * sends it and closes the host activity when connected, or opens device discovery when not. A
 * TextWatcher enables the send button only while there is text and trims input past TEXT_MAX
 * characters.
 */
package com.letv.dpkk.module.fragments.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.letv.dpkk.R;
import com.letv.dpkk.common.binding.ViewListeners;
import com.letv.dpkk.module.EngineController;
import com.letv.dpkk.module.ConnectionState;
import com.letv.dpkk.module.activity.DeviceFind_Act;
import com.letv.dpkk.module.activity.VoiceDialogAct;
import com.letv.smartcontrol.module.datasend.ThreeScreenSendUtils;
import com.letv.media.util.TipType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Letv_control_write_input extends Fragment implements View.OnClickListener {
	Button inputSend;
	/**
	 * input_et and inputSend are assigned in onViewCreated; onClick and the watcher rely on them
	 * being set.
	 */
	public EditText input_et;
	/**
	 * The attached activity, kept from onAttach and used for tips, intents and finishing the
	 * screen.
	 */
	public Activity usAct;
	private static final int TEXT_MAX = 200;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ViewListeners.setClickListenerRecursive((ViewGroup) getView(), this, -2);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a voice request that returns a talk result is handled; the recognized text is
		// inserted at the selection start, not appended.
		if (requestCode == VoiceDialogAct.REQUEST_VOICE && resultCode == VoiceDialogAct.RESULT_TALK) {
			EditText mInputText = ((EditText) getView().findViewById(R.id.input_words_et));
			Editable edit = mInputText.getEditableText();
			int i = mInputText.getSelectionStart();
			edit.insert(i, data.getStringExtra("TALK_RESULT"));
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.usAct = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.input_words_delete:
			((EditText) getView().findViewById(R.id.input_words_et)).setText("");
			break;
		case R.id.input_words_send:
			// Blank text counts as empty: "  \n" becomes "" after replaceBlank, so only the tip is
			// shown and nothing is sent.
			if ("".equals(replaceBlank(input_et.getText().toString()))) {
				TipType.NO_FEATURE.show(usAct, getResources().getString(R.string.input_no_content_tips));
			} else if (EngineController.getInstance().isInConnectionState(ConnectionState.CONNECTED)
					&& !(EngineController.getInstance().getDeviceData() == null)) {
				// Sends the text as typed, whitespace included; stripping is used only for the
				// emptiness check.
				ThreeScreenSendUtils.sendSpeechData("input_text", input_et.getText().toString(), EngineController.getInstance().getDeviceData());
				closeFinish(new View(usAct));
			} else {
				// When not connected, the user is sent to device discovery instead.
				startActivity(new Intent(usAct, DeviceFind_Act.class));
			}
			break;
		case R.id.input_words_voice:
			startActivityForResult(new Intent(usAct, VoiceDialogAct.class), VoiceDialogAct.REQUEST_VOICE);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.letv_control_write_input, null);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	 /**
	  * Removes every whitespace character and returns "" for null input.
	  */
	 public String replaceBlank(String str) {    
         String dest = "";    
         Pattern p = Pattern.compile("\\s*|\t|\r|\n");    
         if (str != null)
         {
    	 Matcher m = p.matcher(str);    
    	 dest = m.replaceAll("");    
         }
         return dest;    
     }
	 
	/**
	 * Hides the soft keyboard for the given view's window, then finishes the host activity.
	 */
	private void closeFinish(View view) {
		InputMethodManager imm = (InputMethodManager) usAct.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		usAct.finish();
	}

	 private void initInput_ET(final EditText et){
	 et.addTextChangedListener(new TextWatcher(){  
         private CharSequence temp;//监听前的文本  
         private int selectionStart ;  
         private int selectionEnd ;  

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {  
             // The button is enabled exactly when the field holds at least one character.
             if (inputSend != null)
             {
                 if (s != null && s.length() > 0)
           	 inputSend.setEnabled(true);
                 else inputSend.setEnabled(false);
             } 
         }  
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count,  
                 int after) {  
             temp = s;  
         }  
         @Override
         public void afterTextChanged(Editable s) {  
             /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */  
             selectionStart = et.getSelectionStart();
             selectionEnd = et.getSelectionEnd();
             // When the text passes TEXT_MAX, a tip is shown and the character just before the
             // cursor is deleted. Example: typing the 201st character at the end removes index
             // 200, leaving 200 characters.
             if (temp.length() > TEXT_MAX) {  
                 TipType.NO_FEATURE.show(usAct,getResources().getString(R.string.input_text_max_tips));
             /** 当输入字符个数超过限制的大小时，进行截断操作 */  
            s.delete(selectionStart -1 ,selectionEnd);
            int tempSelection = selectionStart;  
            // Writing the trimmed text back runs the watcher again; at TEXT_MAX characters or
            // fewer it does no further trimming.
            et.setText(s);  
            et.setSelection(tempSelection);  
              }        
             
         }  
     });  
     // The field is made focusable and clickable with a fixed height of five lines.
     et.setCursorVisible(true);  
     et.setFocusable(true);
     et.setLines(5);
     et.setClickable(true);
	 }
	
	 @Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
		// Views are looked up once the layout exists, and the watcher is attached before the user
		// can type.
		this.input_et = (EditText) view.findViewById(R.id.input_words_et);
		this.inputSend =  (Button) view.findViewById(R.id.input_words_send);
		initInput_ET(input_et);
		input_et.setFocusable(true);
	 }
	 

}
