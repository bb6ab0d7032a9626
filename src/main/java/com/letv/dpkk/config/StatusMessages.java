package com.letv.dpkk.config;

/**
 * A list of status messages for UI.
 *
 */
public final class StatusMessages {
    /**
     * The values are lowercase identifiers, not user-facing sentences.
     */
    public static final String loginSuccess = "login_success";
    public static final String operationError = "operatioin_error";
    public static final String userCenterError = "user_center_error";
    public static final String netError = "net_error";
}
