/*
 * Push outcome callbacks: onReady comes from a pool thread after the URI is set, and onError comes
 * when a push cannot start.
 */
package com.letv.DlnaMrcp;

public interface PlaybackListener {
	void onReady();
	void onError();
}
