/*
 * Carries the three strings of one control request, all set by the constructor and left public so
 * Gson can read them.
 */
package com.letv.smartcontrol.module.entity;

/**
 * One key or command for a TV reached through the cloud control service. HttpRequestTask sends it
 * as the JSON body of the POST (Gson, field names as below).
 */
public class ControlCommand {
    public String token;
    public String pkg;
    public String keyCode;

    /**
     * Stores the values as given. With Gson's default settings, a null field is left out of the
     * JSON.
     */
    public ControlCommand(String token, String pkg, String keyCode) {
        this.token = token;
        this.pkg = pkg;
        this.keyCode = keyCode;
    }
}
