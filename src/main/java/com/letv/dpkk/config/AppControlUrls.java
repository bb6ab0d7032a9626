/*
 * Request URL templates; "$ip" and "$port", plus "$packagename" in the last one, must be
 * substituted before any request.
 */
package com.letv.dpkk.config;

public class AppControlUrls {

    public static final String getAppListUrl = "http://$ip:$port/GetAppList";
    public static final String startAppUrl = "http://$ip:$port/StartApp";
    public static final String uninstallAppUrl = "http://$ip:$port/UninstallApp";
    public static final String getInstallAppListUrl = "http://$ip:$port/GetInstallAppList";
    public static final String appPackageUrl = "http://$ip:$port/$packagename";

}
