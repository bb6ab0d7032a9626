/*
 * Lists the three connection states an engine can be in.
 */
package com.letv.dpkk.module;

public enum ConnectionState {
	CONNECTED, UN_CONNECTED, CONNECTING
}
