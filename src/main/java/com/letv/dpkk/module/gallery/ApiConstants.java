/*
 * Holds shared constants for the gallery requests: the login endpoint, several string and integer
 * code constants, the UTF-8 charset name, connect and read timeouts in milliseconds (3000 is three
 * seconds to connect, 10000 ten seconds to read), and key names for router number, log mode and
 * relogin. DEBUG_ENABLED is the one field left non-final, so code can switch it at run time.
 */
package com.letv.dpkk.module.gallery;

public class ApiConstants {

	public static final String LOGIN_URL = "https://api.tvlogin.example/iptv/api/user/loginWithInfo";
	public static final String EMPTY_VALUE_B = "";
	public static final String EMPTY_VALUE_C = "";
	public static final String EMPTY_VALUE_D = "";
	public static final String EMPTY_VALUE_E = "";
	public static final String EMPTY_VALUE_G = "";
	public static final String EMPTY_VALUE_H = "";
	public static final String EMPTY_VALUE_I = "";
	public static final String EMPTY_VALUE_J = "";
	public static final String EMPTY_VALUE_K = "";
	public static final String EMPTY_VALUE_L = "";
	public static final String EMPTY_VALUE_M = "";
	public static final String EMPTY_VALUE_N = "";
	public static final String CHARSET_UTF8 = "UTF-8";
	public static final int CONNECT_TIMEOUT_MS = 3000;
	public static final int READ_TIMEOUT_MS = 10000;
	public final static String KEY_ROUTER_NUMBER = "routernumber";
	public final static String KEY_LOG_MODE = "logmode";
	public final static String KEY_RELOGIN = "relogin";
	public static final int CODE_ZERO = 0; 
	public static final int CODE_ONE = 1;
	public static final int CODE_TWO = 2;
	public static final int CODE_FIVE = 5;
	public static final int CODE_SIX = 6;
	public static boolean DEBUG_ENABLED = false;
}
