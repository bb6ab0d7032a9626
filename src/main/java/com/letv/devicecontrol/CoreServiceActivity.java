/*
 * Binding and the broadcast receiver both start in onCreate and end in onDestroy. runTask queues
 * work while coreService is null, and handleServiceConnected runs the queue in the order tasks
 * were added. Each bound or unbound callback calls two empty hooks in turn, for subclasses to
 * override.
 */
package com.letv.devicecontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity bound to CoreService for its whole life. Tasks that need the service wait until it is
 * bound; the connection state broadcast ("com.letv.connectstat") reaches onCoreStateChanged().
 */
public abstract class CoreServiceActivity extends FragmentActivity {

	/**
	 * Null until the service is bound; runTask uses it to decide between running a task at once
	 * and queueing it.
	 */
	CoreService coreService;

	private final CoreServiceConnection connection = new CoreServiceConnection(this);
	private final List<Runnable> pendingTasks = new ArrayList<Runnable>();
	private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onCoreStateChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindService(new Intent(this, CoreService.class), connection, Context.BIND_AUTO_CREATE);
		LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver,
				new IntentFilter("com.letv.connectstat"));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
		unbindService(connection);
		super.onDestroy();
	}

	void handleServiceConnected() {
		List<Runnable> tasks;
		synchronized (pendingTasks) {
			// Copied and cleared under the lock, then run outside it, so a task that calls runTask
			// doesn't change the list being looped over.
			tasks = new ArrayList<Runnable>(pendingTasks);
			pendingTasks.clear();
		}
		for (Runnable task : tasks) {
			task.run();
		}
	}

	protected void onCoreServiceBound(CoreService service) {
		// onServiceBound always runs before onCoreServiceConnected.
		onServiceBound(service);
		onCoreServiceConnected(service);
	}

	protected void onCoreServiceUnbound(CoreService service) {
		onServiceUnbound(service);
		onCoreServiceDisconnected(service);
	}

	protected void onServiceBound(CoreService service) {
	}

	protected void onServiceUnbound(CoreService service) {
	}

	protected void onCoreServiceConnected(CoreService service) {
	}

	protected void onCoreServiceDisconnected(CoreService service) {
	}

	/** The connection state of the TV changed. */
	public void onCoreStateChanged() {
	}

	public void onRemoteReady() {
	}

	public void requestFinish() {
		finish();
	}

	/** Runs the task on the main thread once the service is bound (at once when it is). */
	public void runTask(Runnable task) {
		synchronized (pendingTasks) {
			if (coreService == null) {
				pendingTasks.add(task);
				return;
			}
		}
		// Runs synchronously in the caller, outside the lock.
		task.run();
	}

	public void postTask(Runnable task) {
		// Nothing is posted to a handler: this is the same call as runTask.
		runTask(task);
	}

	public SearchController getDeviceSearcher() {
		// CoreService is returned as the SearchController, so both getters give null before
		// binding.
		return coreService;
	}

	public CoreService getDeviceService() {
		return coreService;
	}

	/** The user picked the TV that EngineController now holds: connect it and close. */
	public void onDeviceSelected() {
		runTask(new Runnable() {
			@Override
			public void run() {
				// Runs only once runTask found coreService set; requestFinish follows as soon as
				// connectDevice returns.
				coreService.connectDevice();
				requestFinish();
			}
		});
	}
}
