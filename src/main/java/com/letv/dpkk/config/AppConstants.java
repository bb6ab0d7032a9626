/*
 * Holds the app's compile-time constants, such as service endpoints, intent action strings,
 * regular expressions, result codes and option numbers. It also holds a few mutable static fields
 * that act as process-wide shared state. Those fields and cacheMap have no locking here, and every
 * caller reads and writes the same values. Several URLs are templates or prefixes that need text
 * substituted or appended before use.
 */
package com.letv.dpkk.config;

import java.util.HashMap;

/**
 * Application-wide constants and shared state.
 *
 */
public final class AppConstants {

    /**
     * Mutable statics; screenWidth and previousState stay 0 until some code assigns them.
     */
    public static int screenWidth;
    public static int previousState;
    /**
     * Starts at -1, outside any 0-based index; lastValue starts as an empty string.
     */
    public static int lastIndex = -1;

    public static String lastValue = "";

    public static final String actionChangeFragment = "Action.Change.Fragment";

    public static final String ipAddressRegex = "(2[5][0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})";
    public static final String ipAddressRegexAlt = "(2[5][0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})";
    /**
     * A prefix: the target is appended after "smb=" and requested on the loopback port.
     */
    public static final String localSmbProxyUrl = "http://127.0.0.1:5977/smb=";

    public static final int modeNone = 0;
    public static final int modeFirst = 1;
    public static final int modeSecond = 2;
    public static final int modeThird = 3;
    public static final int modeFourth = 4;

    /**
     * One HashMap shared by all callers; final fixes only the reference, so its entries can still
     * change.
     */
    public static final HashMap<String, String> cacheMap = new HashMap<String, String>();

    public static final String passwordResetUrl = "http://sso.tvservice.example/user/backpwd";

    public static final String tvControlApkName = "tvControl.apk";

    public static final String apkChecksum = "5e3a80cd50bddfb6e61ccd84472adf1c";

    public static final String hdtvBoxLesoUrl = "http://api.hdtv.tvservice.example/iptv/api/box/leso";
    public static final String cbaseQueryMmsUrl = "http://open.api.tvservice.example/cbase/q?sk=mms_leso_a_";
    public static final String cbaseQueryVrsUrl = "http://open.api.tvservice.example/cbase/q?sk=mms_vrs_a_";
    public static final String cbaseWebsiteQueryMmsUrl = "http://open.api.tvservice.example/cbase/q/website?sk=leso_a_";
    public static final String cbaseWebsiteQueryVrsUrl = "http://open.api.tvservice.example/cbase/q/website?sk=vrs_a_";
    public static final String vplayUrl = "http://www.tvservice.example/ptv/vplay/";
    /**
     * 10000 ms, that is 10 seconds.
     */
    public static final int timeoutMillis = 10000;
    public static final int defaultIndex = 0;

    /**
     * Fixed-order label arrays; any index into them must stay within 0 to 2.
     */
    public static final String[] mediaTypeLabels = { "图片", "视频", "音频"};
    public static final String[] tabLabels = { "应用", "遥控", "更多"};

    /**
     * Mutable flags: shaking starts enabled and debug starts off.
     */
    public static boolean shakeEnabled = true;

    public static boolean isDebug = false;

    /**
     * Ampersand-separated key=value settings: a 20M cache limit, a 10M pre-download size, Android
     * logging off and app id 100.
     */
    public static final String cacheConfigString = "cache.max_size=20M&downloader.pre_download_size=10M&enable_android_log=false&app_id=100";

    public static final String utf8Charset = "utf-8";
    public static final String pcDeviceType = "pc";
    public static final String tvDeviceType = "tv";
    public static final String phoneDeviceType = "phone";

    public static final String androidEmailSuffix = "@tvservice.example/android-";
    public static final String deviceListUrl = "http://api.hdtv.tvservice.example/iptv/api/user/getdevicelist";
    public static final String updateDownloadAction = "com.letv.updateDOWNLOAD";
    public static final String updateDeviceAction = "com.letv.updateDevice";
    public static final String updateTagAction = "com.letv.updateTag";
    public static final String downloadOkAction = "com.letv.download_ok";
    public static final String rDownloadAction = "com.letv.r_download";

    /**
     * Template: "{$mmsid}" must be replaced with an id before the request is sent, as in
     * mp4UrlTemplate.
     */
    public static final String mmsIptvUrlTemplate = "http://mms.tvservice.example/MMS/getUrlsForIptv/response_type/json/vid/{$mmsid}/vtype/flv_vip";
    public static final String statisticsPostUrl = "http://count.3p.tvservice.example/post_statistic";
    public static final String serverQueryUrl = "http://ser.3p.tvservice.example/getserver";
    public static final String serverQueryUrlU = "http://sercu.3p.tvservice.example/getserver";
    public static final String serverQueryUrlT = "http://serct.3p.tvservice.example/getserver";

    public static final String loginUrl = "http://ser.3p.tvservice.example/login";
    public static final String loginWithInfoUrl = "https://api.hdtv.tvservice.example/iptv/api/user/loginWithInfo";
    public static final String deviceListUrlAlt = "http://api.hdtv.tvservice.example/iptv/api/user/getdevicelist";

    public static final String mp4UrlTemplate = "http://api.mms.tvservice.example/MMS/getMp4Url/response_type/json/mid/{$mmsid}/vtype/mp4/redirect/1/pro/tricreen";
    public static final int resultCode3000 = 3000;
    public static final int resultCode3001 = 3001;
    public static final int resultCode3002 = 3002;
    public static final int resultCode3003 = 3003;
    public static final int resultCode3004 = 3004;
    public static final String hdtvBaseUrl = "http://api.hdtv.tvservice.example";

    public static final int option1 = 1;
    public static final int option2 = 2;
    public static final int option3 = 3;
    public static final int option4 = 4;
    public static final int option5 = 5;
    public static final int option6 = 6;
    public static final int option7 = 7;
    public static final int option8 = 8;

    public static final String deviceSearchKey = "LETV_DEVICE_SEARCH";

    public static final String actionPowerOff = "com.letv.smartControl.ACTION_POWER_OFF";
    public static final String actionCheckConnect = "com.letv.smartControl.ACTION_CHECK_CONNECT";
    public static final String actionRefreshDevice = "com.letv.smartControl.ACTION_REFRESH_DEVICE";
    public static final String actionSleep = "com.letv.smartControl.ACTION_SLEEP";
    public static final String actionPlayPause = "com.letv.smartControl.ACTION_PLAY_PAUSE";
    public static final String actionUpdate = "com.letv.smartControl.ACTION_UPDATE";

    public static final int bufferSize = 4096;

    /**
     * This query is complete, while the next two end in "pn=" and need a value appended.
     */
    public static final String categoryListUrl = "http://api.hdtv.tvservice.example/iptv/api/box/s/name|viewPic|categoryName|aid|category|src|dataType.json?dt=1&or=9&pn=1&ph=420003&ps=20&cg=1,2,3,4,5";
    public static final String categoryDescUrl = "http://api.hdtv.tvservice.example/iptv/api/box/s/name|viewPic|categoryName|aid|category|src|description|dataType.json?dt=1&or=9&pn=";
    /**
     * "dt=1%2C2" is the percent-encoded form of "dt=1,2".
     */
    public static final String categoryTypeListUrl = "http://api.hdtv.tvservice.example/iptv/api/box/s/name|viewPic|categoryName|aid|category|src|dataType.json?dt=1%2C2&or=9&pn=";

}
