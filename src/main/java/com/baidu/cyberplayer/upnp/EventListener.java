/*
 * Callback type that StateData stores for each variable.
 */
package com.baidu.cyberplayer.upnp;

/**
 * Answers a query of a state variable; returns false to answer with the variable's error.
 */
public interface EventListener {
	boolean queryReceived(StateVariable var);
}
