/*
 * Binder returned from CoreService.onBind, so a client bound in the same process can reach the
 * service object directly.
 */
package com.letv.devicecontrol;

import android.os.Binder;

// service与activity之间的桥梁，通过该对象即可访问到CoreService；
final class CoreBinder extends Binder {
	final CoreService service;
	CoreBinder(CoreService service) {
		this.service = service;
	}

	CoreService getService() {
		return service;
	}
}
