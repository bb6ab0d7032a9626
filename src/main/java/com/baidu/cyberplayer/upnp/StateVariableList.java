/*
 * Vector of StateVariable entries with a casting indexed getter.
 */
package com.baidu.cyberplayer.upnp;

import java.util.Vector;

public class StateVariableList extends Vector {
	public StateVariable getStateVariable(int i) {
		return (StateVariable)get(i);
	}
}
