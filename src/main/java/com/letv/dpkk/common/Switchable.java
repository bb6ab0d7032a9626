package com.letv.dpkk.common;

/**
 * A switchable class.
 * 
 */
public interface Switchable {

    /**
     * Is available.
     * 
     * @return true means available
     */
    boolean isAvailable();

    /**
     * Is reachable.
     * 
     * @return true means reachable.
     */
    boolean isReachable();
}
