/*
 * Builds its whole layout in code, a list over an ArrayAdapter plus one button, and mirrors
 * SessionManager's device lists by index, so a row's position is the device index.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import com.letv.dpkk.R;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Lists the servers that SessionManager holds. Choosing one posts 34 ("address/info", arg1 its
 * state) and closes the dialog; "search again" starts a new search, whose finds arrive through
 * refresh. cancelable says whether back may close it without a choice.
 */
public class SearchDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {
	final RtouchActivity activity;
	private final Handler handler;
	private final SessionManager sessionManager;
	private final ArrayAdapter<String> adapter;

	public SearchDialog(RtouchActivity activity, Handler handler, SessionManager sessionManager, boolean cancelable) {
		super(activity);
		this.activity = activity;
		this.handler = handler;
		this.sessionManager = sessionManager;
		setTitle(R.string.rtouch_search_title);
		setCancelable(cancelable);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		ListView list = new ListView(activity);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		layout.addView(list);
		Button again = new Button(activity);
		again.setText(R.string.rtouch_search_again);
		again.setOnClickListener(this);
		layout.addView(again);
		setContentView(layout);
		// Fills the list at once, so servers that are already known show when the dialog opens.
		refresh();
	}

	public void refresh() {
		// Rebuilds every row from scratch in index order, which keeps row i on device i; each row
		// reads as info, two spaces, then the address.
		adapter.clear();
		for (int i = 0; i < sessionManager.getDeviceCount(); i++)
			adapter.add(sessionManager.getDeviceInfo(i) + "  " + sessionManager.getDeviceAddress(i));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Message msg = Message.obtain(handler, 34, sessionManager.getDeviceState(position), 0,
				sessionManager.getDeviceAddress(position) + "/" + sessionManager.getDeviceInfo(position));
		msg.sendToTarget();
		dismiss();
	}

	@Override
	public void onClick(View v) {
		// The dialog stays open; new finds appear only when refresh is called again.
		activity.startWorkers();
	}
}
