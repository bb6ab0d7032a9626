/*
 * Extends the connection callbacks with talk events: start, stop, cancel, an error code, a text
 * result and a volume level.
 */
package com.letv.connect;

public abstract interface VoiceListener extends ConnectionListener {
	public abstract void onTalkStart();

	public abstract void onTalkStop();

	public abstract void onTalkCancel();

	public abstract void onTalkError(int errorCode);

	public abstract void onTalkResult(String result);

	public abstract void onVolumeUpdate(int volume);
}
