/*
 * Starts the native stack on the controller's pool when openServer submits it.
 */
package com.letv.DlnaMrcp;

class StartAllTask implements Runnable {
	final DlnaMrcpController controller;
	
	StartAllTask(DlnaMrcpController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		DlnaMrcp.nativeMrcpStartAll();
	}
	
}
