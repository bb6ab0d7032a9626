/*
 * Checks a remote server for a newer build of this app and leads the user to install it.
 * onStartCommand starts one UpdateThread per start request. That thread first calls initDeviceInfo
 * to fill the device fields every request needs, then optionally sends the install and boot
 * reports. It then calls fetchUpdateData, tries parseJson with parseXml as the fallback, and
 * finally calls showUpdateDialog. Progress goes back through handler, and the static isSilent
 * flag, shared by all three classes, turns toasts off and the reports on.
 */
package com.letv.dpkk.module.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;
import android.view.WindowManager;

import com.letv.dpkk.module.activity.UpdateDialogActivity;
import com.letv.smartcontrol.module.entity.UpdateMessage;
import com.letv.media.util.AppPreferences;
import com.letv.media.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.xmlpull.v1.XmlPullParser;

public class UpdateService extends Service {
    /**
     * These are the message codes UpdateHandler understands; UpdateThread sends them through
     * handler.
     */
    static final int MSG_UP_TO_DATE = 0;
    static final int MSG_RESERVED_1 = 1;
    static final int MSG_RESERVED_2 = 2;
    static final int MSG_STOP_SERVICE = 3;
    static final int MSG_UPDATE_FAILED = 4;
    static final int MSG_DOWNLOAD_FAILED = 5;
    static final int MSG_CHECK_START = 6;

    private static final String UPDATE_URL = "http://api.update-host.example/iptv/api/apk/getUpgradeProfile";
    private static final String INSTALL_REPORT_URL = "http://log.update-host.example/api/log/mobileAppInstall";
    private static final String BOOT_REPORT_URL = "http://log.update-host.example/api/log/mobileAppBoot";
    /**
     * This is applied only as the connection timeout, in milliseconds; no read timeout is set in
     * this code.
     */
    private static final int CONNECT_TIMEOUT_MS = 20000;

    /**
     * Defaults to true. When true, toasts are suppressed and the install and boot reports are
     * sent.
     */
    public static boolean isSilent = true;
    /**
     * Built when the service object is constructed, so UpdateHandler's work runs on that thread's
     * looper.
     */
    Handler handler = new UpdateHandler(this);
    private String packageName;
    private String versionName;
    private String deviceType;
    private String model;
    private String resolution;
    private String macAddress;
    private static final String ENCODING = "utf-8";
    /**
     * UpdateThread writes this from the parsed response; showUpdateDialog reads it, so it must be
     * set first.
     */
    UpdateMessage updateInfo;

    public UpdateService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request launches its own worker. START_NOT_STICKY means the system won't
        // recreate the service after killing it, so an interrupted check is dropped.
        new UpdateThread(this).start();
        return START_NOT_STICKY;
    }

    /**
     * This must run before fetchUpdateData, reportInstall and reportBoot, which send these fields
     * as query values; until it runs they are null.
     */
    final void initDeviceInfo() {
        packageName = getPackageName();
        versionName = getVersionName();
        deviceType = getDeviceType();
        model = getDeviceModel();
        resolution = getResolution();
        macAddress = getMacAddress();
    }

    /**
     * Returns the raw response body. It returns null when no network is active, when the status
     * isn't 200, or when an IOException occurs; the caller treats null as a download failure.
     */
    final byte[] fetchUpdateData() {
        byte[] data = null;
        if (!isNetworkAvailable()) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("package", packageName);
        params.put("version", versionName);
        params.put("type", deviceType);
        params.put("model", model);
        params.put("resolution", resolution);
        params.put("mac", macAddress);
        String url = buildUrl(UPDATE_URL, params);
        LogUtil.debug("update message url is " + url);
        HttpGet request = new HttpGet(url);
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpParams httpParams = httpClient.getParams();
            httpParams.setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, CONNECT_TIMEOUT_MS);
            HttpResponse response = httpClient.execute(request); // 取得HTTP response
            if (response != null && response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                int length = (int) entity.getContentLength();
                InputStream inputStream = entity.getContent();
                // A non-positive length means the size wasn't given, so the body is copied in
                // 1024-byte chunks until end of stream. Otherwise readFully reads exactly that
                // many bytes.
                if (length <= 0) {
                    ByteArrayOutputStream outStream = new ByteArrayOutputStream(2048);
                    byte[] tmp = new byte[1024];
                    int baseLen;
                    while ((baseLen = inputStream.read(tmp, 0, tmp.length)) != -1) {
                        outStream.write(tmp, 0, baseLen);
                    }
                    outStream.flush();
                    inputStream.close();
                    data = outStream.toByteArray();
                } else {
                    data = new byte[length];
                    new DataInputStream(inputStream).readFully(data);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Fallback parser for an XML body. The apkupgraderesponse element creates the result, and the
     * update, version, note and url elements (matched case-insensitively) fill it. Any exception
     * returns null, including a non-numeric update value or a child element seen before the root
     * created the object.
     */
    final UpdateMessage parseXml(byte[] data) {
        UpdateMessage update = null;
        ByteArrayInputStream is = new ByteArrayInputStream(data);
        try {
            String result = new String(data, ENCODING);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(is, ENCODING);
            // 返回eventType
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String tag = parser.getName().toLowerCase();
                    if (tag.equals("apkupgraderesponse")) {
                        update = new UpdateMessage();
                    } else {
                        // nextText reads the element's text and leaves the parser on its end tag,
                        // so the following next() moves past the whole element.
                        String text = parser.nextText();
                        if (text != null) {
                            text = text.trim();
                            if (tag.equals("update")) {
                                int updateNum = Integer.parseInt(text);
                                update.setInfo(updateNum);
                            } else if (tag.equals("version")) {
                                update.setVersion(text);
                            } else if (tag.equals("note")) {
                                update.setNote(text);
                            } else if (tag.equals("url")) {
                                update.setUrl(text);
                            }
                        }
                    }
                    break;
                default:
                    break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            update = null;
        }
        return update;
    }

    /**
     * UpdateThread tries this first. If the bytes aren't a JSON object, parsing or the cast throws
     * and null comes back, which sends the caller to parseXml. It expects an integer key update
     * and string keys version, note and url.
     */
    final UpdateMessage parseJson(byte[] data) {
        UpdateMessage update = null;
        try {
            String dataStr = new String(data, ENCODING);
            JSONTokener jsonParser = new JSONTokener(dataStr);
            JSONObject root = (JSONObject) jsonParser.nextValue();
            update = new UpdateMessage();
            update.setInfo(root.getInt("update"));
            update.setVersion(root.getString("version"));
            update.setNote(root.getString("note"));
            update.setUrl(root.getString("url"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return update;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context
     * rather than from an activity.
     */
    final void showUpdateDialog() {
        Intent intent = new Intent(UpdateService.this, UpdateDialogActivity.class);
        intent.putExtra("updateInfo", updateInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private String getVersionName() {
        String versionName = null;
        try {
            PackageInfo pkgInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pkgInfo.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Classifies the device for the query. Below API 11 it is always phone, and from 11 to 13 it
     * is pad. From 14 on, a device id means phone; otherwise the screen diagonal decides: up to
     * 6.5 inches is phone, up to 12 is pad, and above that is tv.
     */
    private String getDeviceType() {
        String type = "phone";
        if (Build.VERSION.SDK_INT < 11) {
            type = "phone";
        } else if (Build.VERSION.SDK_INT < 14) {
            type = "pad";
        } else {
            // 注意到4.0开始区分手机和pad
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (tm.getDeviceId() != null) {
                type = "phone";
            } else {
                // 这里还有一个根据屏幕尺寸大小来判断
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);
                double xlen = Math.pow(metrics.widthPixels, 2.0);
                double ylen = Math.pow(metrics.heightPixels, 2.0);
                double diagonal = Math.sqrt(xlen + ylen);
                // Density is the ratio to a 160-dpi baseline, so this gives inches. Example:
                // 1080x1920 at density 3.0 gives a diagonal of about 2203 pixels; divided by 480
                // that is about 4.6 inches, so phone.
                double inches = diagonal / (160 * metrics.density);
                if (inches <= 6.5) {
                    type = "phone";
                } else if (inches <= 12.0) {
                    type = "pad";
                } else {
                    type = "tv";
                }
            }
        }
        return type;
    }

    private String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * Returns width, then height, in pixels for the default display, for example 1080x1920.
     */
    private String getResolution() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        int wPixels = metrics.widthPixels;
        int hPixels = metrics.heightPixels;
        return new StringBuilder().append(wPixels).append("x").append(hPixels).toString();
    }

    /**
     * Returns an identifier that is never null. When the Wi-Fi state is known, it uses the Wi-Fi
     * MAC with colons stripped (aa:bb:cc:dd:ee:ff becomes aabbccddeeff). Otherwise it falls back
     * to the telephony device id, then ANDROID_ID, then a dashless random UUID that differs on
     * every call.
     */
    private String getMacAddress() {
        WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        if ((wifi != null) && (wifi.getWifiState() != WifiManager.WIFI_STATE_UNKNOWN)) {
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
                String wifiMac = info.getMacAddress();
                if (wifiMac != null) {
                    return wifiMac.replaceAll(":", "");
                }
            }
        }

        /*
         * Retrieve the IMEI (International Mobile Equipment Identity) as
         * MEID/ESN for CDMA phones.
         */
        String mac = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
        if ((mac == null) || mac.startsWith("000000000000000")) {
            /*
             * Returns a 64-bit number (as a hex string) that is randomly
             * generated when the user first sets up the device and should
             * remain constant for the lifetime of the user's device.
             */
            mac = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            if (mac == null) {
                /*
                 * Fall back to a random identifier without dashes.
                 */
                UUID uuid = UUID.randomUUID();
                mac = uuid.toString().replaceAll("-", "");
            }
        }
        return mac;
    }

    /**
     * Appends the params as a query string, URL-encoding keys and values as UTF-8 with each pair
     * followed by '&', then deletes the last character. For {model: "X 1"} this gives
     * base?model=X+1; for an empty map it removes the '?' and returns the base unchanged. HashMap
     * gives no fixed pair order, and if encoding throws, the URL built so far is returned.
     */
    private String buildUrl(String baseUrl, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(baseUrl);
        try {
            sb.append('?');
            Set<Map.Entry<String, String>> set = params.entrySet();
            for (Map.Entry<String, String> entry : set) {
                sb.append(URLEncoder.encode(entry.getKey(), ENCODING));
                sb.append('=');
                sb.append(URLEncoder.encode(entry.getValue(), ENCODING));
                sb.append('&');
            }
            sb.deleteCharAt(sb.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * True only when there is an active network that reports itself available.
     */
    private boolean isNetworkAvailable() {
        boolean isConnected = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNet = cm.getActiveNetworkInfo();
        if (activeNet != null) {
            isConnected = activeNet.isAvailable();
        }
        return isConnected;
    }

    /**
     * Sends the report only if the stored preference says it hasn't been sent yet. The status code
     * is only logged, and nothing is stored here.
     */
    final void reportInstall() {
        boolean isReported = AppPreferences.getInstance(getApplicationContext()).checkInstallReport();
        if (isReported) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("mac", macAddress);
        params.put("version", versionName);
        // Here the type parameter carries the device model, whereas fetchUpdateData sends model
        // and type separately.
        params.put("type", model);
        params.put("os", "android");
        params.put("osVersion", "" + Build.VERSION.SDK_INT);
        params.put("mobile", "android Phone");
        String url = buildUrl(INSTALL_REPORT_URL, params);
        try {
            HttpGet request = new HttpGet(url);
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpParams httpParams = httpClient.getParams();
            httpParams.setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, CONNECT_TIMEOUT_MS);
            HttpResponse response = httpClient.execute(request);
            int status = response.getStatusLine().getStatusCode();
            Log.d("InstallReport", "InstallReport status code:" + status);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent on every silent start with the same fields as the install report, but with an empty
     * mobile value; the status is only logged.
     */
    final void reportBoot() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mac", macAddress);
        params.put("version", versionName);
        params.put("type", model);
        params.put("os", "android");
        params.put("osVersion", "" + Build.VERSION.SDK_INT);
        params.put("mobile", "");
        String url = buildUrl(BOOT_REPORT_URL, params);
        try {
            HttpGet request = new HttpGet(url);
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpParams httpParams = httpClient.getParams();
            httpParams.setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, CONNECT_TIMEOUT_MS);
            HttpResponse response = httpClient.execute(request);
            int status = response.getStatusLine().getStatusCode();
            Log.d("BootReport", "BootReport status code:" + status);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
