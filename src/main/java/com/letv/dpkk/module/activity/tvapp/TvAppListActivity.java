/*
 * Shows a plain ListView backed by an AppShowAdapter in MODE_FIRST, then asks TvAppClient to
 * refresh the list. Each INIT_FINISH_ACTION broadcast makes the adapter notify its list. The
 * receiver is registered before the refresh starts, so a fast finish is not missed, and it is
 * unregistered in onDestroy.
 */
package com.letv.dpkk.module.activity.tvapp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.letv.dpkk.module.app.adapter.AppShowAdapter;
import com.letv.dpkk.module.tvapp.TvAppClient;

/**
 * The apps installed on the connected TV, a row each with its start button. The list is asked of
 * the TV when the screen opens and shown again when the fetch has finished.
 */
public class TvAppListActivity extends Activity {

	private AppShowAdapter adapter;

	private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		adapter = new AppShowAdapter(this, AppShowAdapter.MODE_FIRST);
		list.setAdapter(adapter);
		setContentView(list);
		registerReceiver(finishReceiver, new IntentFilter(TvAppClient.INIT_FINISH_ACTION));
		TvAppClient.refreshAppList(true);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}
}
