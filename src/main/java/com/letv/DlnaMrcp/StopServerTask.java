/*
 * Stops the native stack, then the local server if its socket exists. Any exception from that
 * step, including a null server, is caught and ignored.
 */
package com.letv.DlnaMrcp;

import com.letv.media.util.LogUtil;

class StopServerTask implements Runnable {
	final DlnaMrcpController controller;
	
	StopServerTask(DlnaMrcpController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		DlnaMrcp.nativeMrcpStopAll();
		try {
			if(controller.server.serverSocket!=null){
				controller.server.stopServer();
			}else{
				LogUtil.errorWithTag("out", "serversocket null");
			}
		} catch (Exception e) {
		}
	}
	
}
