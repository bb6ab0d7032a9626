/*
 * Drives a TV app search screen that switches between a history panel (recent searches plus hot
 * keywords) and a result list. Text typed or spoken into the input is filtered in onTextChanged. A
 * search starts from the search button or from a keyword tap via TagClickListener; it cancels a
 * running SearchTask and starts a new one. SearchTask and HotWordsTask run on a shared two-thread
 * pool and write back into resultAdapter, resultList and hotPanel.
 */
package com.letv.dpkk.module.activity.tvapp;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.letv.dpkk.R;
import com.letv.dpkk.module.activity.VoiceDialogAct;
import com.letv.dpkk.module.activity.tvapp.adapter.SoftwareAdapter;
import com.letv.playback.module.database.DatabaseHelper;
import com.letv.media.util.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LetvAppSearchActivity extends Activity implements TextWatcher, View.OnClickListener {

	private static final String TAG = "LetvAppSearchActivity";

	public static void start(Context context) {
		context.startActivity(new Intent(context, LetvAppSearchActivity.class));
	}

	private EditText searchInput;
	private ImageView voiceButton;
	private ImageView clearButton;
	private Button searchButton;
	private View clearHistoryButton;
	private LinearLayout historyLayout;
	private ViewGroup historyContainer;
	private ViewGroup hotContainer;
	private View emptyView;
	KeywordPanel historyPanel;
	KeywordPanel hotPanel;

	ListView resultList;
	SoftwareAdapter resultAdapter;
	/**
	 * Stays -1 unless a saved state is restored; onSaveInstanceState writes it back under the same
	 * key.
	 */
	private int colorRes = -1;

	/**
	 * Two threads shared by the search and hot-word tasks; shut down in onDestroy.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(2);
	private SearchTask searchTask;
	private HotWordsTask hotWordsTask;

	View.OnClickListener tagClickListener = new TagClickListener(this);

	private <T extends View> T findView(int viewId) {
		return (T) findViewById(viewId);
	}

	private <T extends View> T findViewAndBind(int viewId,
			View.OnClickListener listener) {
		View view = findViewById(viewId);
		view.setOnClickListener(listener);
		return (T) view;
	}

	private void restoreColor(Bundle in) {
		if (in != null) {
			colorRes = in.getInt("mColorRes");
		}
	}

	void saveSearchHistory(String input) {
		ContentValues values = new ContentValues();
		values.put("key", input);
		DatabaseHelper.getInstance(getApplicationContext()).insert(values,
				"tvappSearchHistoryTbl");
	}

	private String[] loadSearchHistory() {
		String[] result = null;
		Cursor cursor = DatabaseHelper.getInstance(getApplicationContext())
				.query("tvappSearchHistoryTbl", "_id desc", "10");
		if (cursor != null) {
			// The array is sized by getCount, so every row read fits, and column 1 is taken as the
			// keyword text; a null cursor gives null, a cursor with no rows an empty array.
			result = new String[cursor.getCount()];
			if (cursor.moveToFirst()) {
				int i = 0;
				do {
					String keyword = cursor.getString(1);
					result[i++] = keyword;
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return result;
	}

	private void clearHistoryTable() {
		DatabaseHelper helper = DatabaseHelper
				.getInstance(getApplicationContext());
		try {
			// Failures are logged and swallowed; clearAllHistory has already emptied the panel, so
			// the screen shows no history even if the table was not cleared.
			helper.clear("tvappSearchHistoryTbl");
		} catch (Exception e) {
			LogUtil.errorWithTag(TAG, e.getMessage());
		}
	}

	final void search(String input) {
		if (null != searchTask && searchTask.isSearching()) {
			searchTask.cancel(true);
		}

		// setText fires onTextChanged synchronously, which for non-empty clean text enables the
		// search button and swaps the voice button for the clear button.
		searchInput.setText(input);
		hideKeyboard();
		searchInput.clearFocus();
		searchTask = new SearchTask(this);

		// The adapter is emptied before the list is shown, so the previous search's results are
		// not visible while the new one runs.
		resultAdapter.setData(null, false);
		showResultPanel();
		searchTask.executeOnExecutor(executor, input);
	}

	private void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (searchInput != null) {
			imm.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
		}
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (searchInput != null) {
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		}
	}

	private void clearAllHistory() {
		historyPanel.setKeywords(null);
		clearHistoryTable();
	}

	private void showHistoryPanel() {
		historyLayout.setVisibility(View.VISIBLE);
		resultList.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		loadHotWords();
		String[] histories = loadSearchHistory();
		// A null history leaves the panel's previous keywords in place, while the clear button
		// below is still disabled.
		if (histories != null) {
			historyPanel.setKeywords(histories);
		}

		if (histories != null && histories.length > 0) {
			clearHistoryButton.setEnabled(true);
		} else {
			clearHistoryButton.setEnabled(false);
		}
	}

	private void showResultPanel() {
		historyLayout.setVisibility(View.GONE);
		resultList.setVisibility(View.VISIBLE);
	}

	private void loadHotWords() {
		// Skips the fetch while one is running or once hot keywords are present, so a successful
		// fetch is not repeated each time the history panel is shown again.
		if (hotWordsTask != null && hotWordsTask.isLoading()) {
			return;
		}

		if (hotPanel.getKeywords() != null
				&& hotPanel.getKeywords().length > 0) {
			return;
		}

		hotWordsTask = new HotWordsTask(LetvAppSearchActivity.this);
		hotWordsTask.executeOnExecutor(executor, new Void[] { null });
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result of the voice dialog: the spoken text is inserted at
		// the cursor and then passes through onTextChanged's filter.
		if (requestCode == VoiceDialogAct.REQUEST_VOICE
				&& resultCode == VoiceDialogAct.RESULT_TALK) {
			String result = data
					.getStringExtra("TALK_RESULT");

			searchInput.getEditableText().insert(
					searchInput.getSelectionStart(), result);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.searchButton: {
			String input = this.searchInput.getText().toString().trim();
			if (!TextUtils.isEmpty(input)) {
				search(input);
			}
			break;
		}
		case R.id.clearInput:
			// setText("") triggers onTextChanged, which shows the history panel and sets the list
			// GONE; the list is then made INVISIBLE, and because SearchTask applies results only
			// while the list is VISIBLE, a search still in flight has its results dropped.
			this.searchInput.setText("");
			this.resultList.setVisibility(View.INVISIBLE);
			showKeyboard();
			break;
		case R.id.voiceInput:
			this.startActivityForResult(new Intent(getApplicationContext(),
					VoiceDialogAct.class),
					VoiceDialogAct.REQUEST_VOICE);
			break;
		case R.id.clearHistory:
			clearAllHistory();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tvapp_search_activity);
		restoreColor(savedInstanceState);

		historyLayout = findView(R.id.searchHistory);
		resultList = findView(R.id.appSearchResult);

		searchInput = findView(R.id.searchKeyword);

		voiceButton = (ImageView) findViewAndBind(R.id.voiceInput,
				this);
		clearButton = (ImageView) findViewAndBind(R.id.clearInput,
				this);
		searchButton = (Button) findViewAndBind(R.id.searchButton,
				this);
		clearHistoryButton = findViewAndBind(R.id.clearHistory,
				this);
		historyContainer = findView(R.id.history_keywords);
		hotContainer = findView(R.id.hot_keywords);
		emptyView = findView(R.id.emptyView);

		resultAdapter = new SoftwareAdapter(getApplicationContext(), null);
		resultList.setAdapter(resultAdapter);
		resultList.setEmptyView(emptyView);

		// Both panels must exist before showHistoryPanel runs, since it fills historyPanel and
		// loadHotWords reads hotPanel.
		historyPanel = new KeywordPanel(this, null, historyContainer);
		hotPanel = new KeywordPanel(this, null, hotContainer);
		searchInput.addTextChangedListener(this);
		showHistoryPanel();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		hideKeyboard();
		// shutdown stops the pool from accepting new tasks but lets already submitted tasks
		// finish.
		executor.shutdown();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("mColorRes", this.colorRes);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String input = s.toString();
		LogUtil.debugWithTag(TAG, input);
		// The character class keeps ASCII letters, digits, the CJK range 一 to 龥, underscore, and
		// also the parentheses written inside it; everything else is stripped.
		String replacement = input.replaceAll(
				"[^((a-z)(A-Z)(0-9)(一-龥)_)]", "");
		LogUtil.debugWithTag(TAG, replacement);
		// If nothing was stripped, the text is final and the buttons follow whether it is empty;
		// otherwise setText below re-enters this method with the clean text, which then takes this
		// branch.
		if (input.equals(replacement)) {
			if (!TextUtils.isEmpty(input)) {
				LogUtil.infoWithTag(TAG, "edit:" + input);
				this.searchButton.setEnabled(true);
				this.voiceButton.setVisibility(View.GONE);
				this.clearButton.setVisibility(View.VISIBLE);
			} else {
				this.searchButton.setEnabled(false);
				this.voiceButton.setVisibility(View.VISIBLE);
				this.clearButton.setVisibility(View.GONE);
				showHistoryPanel();
			}
		} else {
			// 使用setText或者replace都会重置选择位置，所以需要在后面把光标放回原来输入的位置
			searchInput.setText(replacement);
			Editable text = searchInput.getText();
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				// Example: typing "ab#" gives start 2 and replacement "ab", so the cursor goes
				// back to 2; an invalid character typed at position 0 puts the cursor at the end
				// instead.
				if (start != 0) {
					Selection.setSelection(spanText, start);
				} else {
					Selection.setSelection(spanText, spanText.length());
				}
			}
		}
	}
}
