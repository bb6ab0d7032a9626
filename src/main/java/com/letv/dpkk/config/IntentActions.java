/*
 * Intent action strings; interface fields are implicitly public static final.
 */
package com.letv.dpkk.config;

public interface IntentActions {

    String lowMemoryAction = "com.letv.lowmemory";
    String updateAction = "com.letv.smartControl.action.update";
    String connectStatAction = "com.letv.connectstat";

}
