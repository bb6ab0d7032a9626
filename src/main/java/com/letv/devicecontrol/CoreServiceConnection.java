/*
 * Service connection for CoreServiceActivity. On bind, it casts the binder to CoreBinder, stores
 * the service on the activity, then calls handleServiceConnected and onCoreServiceBound in that
 * order. On disconnect, the subclass hook runs before the field is cleared, so it still sees the
 * service.
 */
package com.letv.devicecontrol;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 和CoreService的连接
 */
class CoreServiceConnection implements ServiceConnection {
	final CoreServiceActivity activity;
	CoreServiceConnection(CoreServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		activity.coreService = ((CoreBinder) service).getService();
		activity.handleServiceConnected();
		activity.onCoreServiceBound(activity.coreService);// prompt subClass to
															// extends
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		activity.onCoreServiceUnbound(activity.coreService);// prompt subclass
															// to extends
		activity.coreService = null;
	}
}
