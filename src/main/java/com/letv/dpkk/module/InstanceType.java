/*
 * Lists the kinds of engine instance that getInstance can hold.
 */
package com.letv.dpkk.module;

public enum InstanceType {
	UPNP_Instance, SERVER_OLINE_Instance, DEFAULT_Instance, NONETWORK_Instance
}
