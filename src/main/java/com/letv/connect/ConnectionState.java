package com.letv.connect;

/**
 * the class is used to describe the state of connection.
 */
public enum ConnectionState
{
    /**
     * The declaration order fixes each constant's ordinal value.
     */
    CONNECTED,
    CONNECTING,
    DISCONNECTED;
}
