package com.letv.DlnaMrcp;

class PlayFileTask implements Runnable {
	final DlnaMrcpController controller;
	private final String uuid;
	private final String url;
	private final String metadata;
	
	PlayFileTask(DlnaMrcpController controller, String uuid, String url, String metadata) {
		this.controller = controller;
		this.uuid = uuid;
		this.url = url;
		this.metadata = metadata;
	}

	@Override
	public void run() {
		// Stops the renderer before setting the new URI so it drops the previous media. currentUrl
		// receives the media URL that getCurrentUrl() returns.
		DlnaMrcp.nativedlnaMrcp_play_Stop(uuid);
		DlnaMrcp.nativedlnaMrcpurlInfoSet(uuid, url, metadata, 1);
		controller.currentUrl = url;
		controller.playing = true;
		if(controller.listener != null){
			controller.listener.onReady(); 
			// started is set only when a listener exists, and onReady() runs on this pool thread.
			controller.started = true;
		}
	}
	
}
