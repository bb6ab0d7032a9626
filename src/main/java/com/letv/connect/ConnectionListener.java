/*
 * Callbacks a connection reports to: connecting, connected with a type, failed, and disconnected.
 */
package com.letv.connect;

public abstract interface ConnectionListener {
	public abstract void onconnected(int type);

	public abstract void onConnectFailed();

	public abstract void onconnect();

	public abstract void ondisconnected();
}
