/*
 * Classifies the device's connection by scanning every network and returning a code for the first
 * connected Wi-Fi or mobile one.
 */
package com.letv.media.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkTypeUtil {
    private static final int NETWORK_WAP = 2; // wap 网络
    private static final int NETWORK_2G = 2; // 2G
    public static final int NETWORK_3G = 3; // 3G
    public static final int NETWORK_NONE = -1; // 无网络
    public static final int NETWORK_WIFI = 1; // wifi 网络

    /**
     * Returns 0 without a ConnectivityManager, and NETWORK_NONE when there is no network list or
     * no connected Wi-Fi or mobile network. Wi-Fi gives NETWORK_WIFI. Mobile gives NETWORK_WAP (2)
     * when its extra info is "cmwap" or "cmwap:gsm", ignoring case, and NETWORK_3G otherwise.
     */
    public static int getNetworkType(Context context) {

        int netType = 0;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (null == connMgr) {
            return netType;
        }

        NetworkInfo[] networkInfos = connMgr.getAllNetworkInfo();
        if (null == networkInfos) {
            return NETWORK_NONE;
        }

        NetworkInfo networkInfo = null;
        for (int i = 0; i < networkInfos.length; i++) {
            // Connected networks of other types are skipped and the scan moves on.
            if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                networkInfo = networkInfos[i];

                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // WIFI
                    return NETWORK_WIFI;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                    String extralInfo = networkInfo.getExtraInfo();

                    if ("cmwap".equalsIgnoreCase(extralInfo) || "cmwap:gsm".equalsIgnoreCase(extralInfo)) {
                        // 手机网络接入方式
                        return NETWORK_WAP;
                    } else {
                        return NETWORK_3G;
                    }
                }
            }
        }

        return NETWORK_NONE;
    }
}
