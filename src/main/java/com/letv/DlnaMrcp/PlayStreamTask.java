package com.letv.DlnaMrcp;

class PlayStreamTask implements Runnable {
	final DlnaMrcpController controller;
	private final String uuid;
	private final String url;
	private final String metadata;
	
	PlayStreamTask(DlnaMrcpController controller, String uuid, String url, String metadata) {
		this.controller = controller;
		this.uuid = uuid;
		this.url = url;
		this.metadata = metadata;
	}

	@Override
	public void run() {
		// Same stop-then-set order as PlayFileTask, so the renderer drops the previous media
		// first. Here too currentUrl is set to the media URL.
		DlnaMrcp.nativedlnaMrcp_play_Stop(uuid);
		DlnaMrcp.nativedlnaMrcpurlInfoSet(uuid, url, metadata, 1);
		controller.currentUrl = url;
		controller.playing = true;
		if(controller.listener != null){
			controller.listener.onReady(); 
			// started becomes true only when a listener exists. onReady() is invoked on the pool
			// thread.
			controller.started = true;
		}
	}
	
}
