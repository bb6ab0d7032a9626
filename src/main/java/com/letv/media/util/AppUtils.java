/*
 * Static Android helpers for user feedback (toast, progress dialog, vibration), network state and
 * the local address, JSON checks, short display names, and file paths on external storage. The
 * only shared state is the static progressDialog. showProgressDialog replaces it and
 * dismissProgressDialog clears it, so only the latest dialog is tracked. Both cache-path methods
 * build the same path and create an empty file there before returning it, giving null if any step
 * throws.
 */
package com.letv.media.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONObject;

import com.letv.dpkk.config.AppConstants;

public class AppUtils {
    private static ProgressDialog progressDialog = null;

    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress();

                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();

            Log.e("TAG", ex.toString());
        }
        return "";
    }
    
    /**
     * The path is <external cache dir>/download/dpkk/<encoded name>. URL-encoding keeps the name a
     * single path segment, so "a b/c.png" becomes "a+b%2Fc.png".
     */
    public static String getDownloadCachePath(Context context, String fileName) {
        String cacheDirPath = null;

        try {
            cacheDirPath = context.getExternalCacheDir() + "/" + "download" + "/" + "dpkk" + "/" + URLEncoder.encode(fileName);

            // 如果文件不存在，要先创建好！以免以后要使用的时候出现各种异常
            File targetCacheFile = new File(cacheDirPath);
            // Missing folders and an empty file are created up front; an existing file is left
            // untouched, contents included.
            if (!targetCacheFile.exists()) {
                File parentDirFile = targetCacheFile.getParentFile();
                parentDirFile.mkdirs();
                targetCacheFile.createNewFile();
            }
        } catch (Exception ex) {
            cacheDirPath = null;
        }
        return cacheDirPath;
    }

    /**
     * show toast
     */
    public static void showToast(int length, String content, Context context) {
        Toast.makeText(context, content, length).show();
    }

    public static void showProgressDialog(Context context, String content, boolean enableCancel) {
        // An earlier dialog is closed and forgotten first, so repeated calls never stack dialogs
        // this class has lost track of.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.cancel();
            progressDialog = null;
        }

        // The themed constructor and THEME_DEVICE_DEFAULT_DARK exist from API level 14, so older
        // systems get the plain constructor.
        if(Build.VERSION.SDK_INT < 14) {
        progressDialog = new ProgressDialog(context);
        } else {
            progressDialog = new ProgressDialog(context,ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        }
                
        progressDialog.setMessage(content);
        progressDialog.setCancelable(enableCancel);
        progressDialog.show();

        // The listener does nothing. A dialog the user closes stays referenced in progressDialog
        // until the next show or dismiss call replaces or clears it.
        progressDialog.setOnDismissListener(new EmptyDismissListener());
    }

    /**
     * sleep safely
     */
    public static boolean sleepSafely(long millisecond) {
        // Returns true only when the whole sleep completes. An interrupt, or a negative time that
        // makes Thread.sleep throw IllegalArgumentException, gives false.
        boolean result = false;
        try {
            Thread.sleep(millisecond);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * check  network connection
     * 
     * @param context
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Accepts only JSON objects: "{}" passes, while "[1,2]", blank text and null all return false.
     */
    public static boolean isValidJson(String json) {
        if (json == null || json.trim().length() == 0) {
            return false;
        }
        try {
            new JSONObject(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * wifi mac address
     */
    public static String getWlanMacAddress() {
        // Reads the wlan0 address by running cat as a process and returns its first output line
        // trimmed. It returns null if nothing is printed or an IOException occurs.
        String macSerial = null;
        String line = "";
        try {
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            for (; null != line;) {
                line = input.readLine();
                if (line != null) {
                    macSerial = line.trim();// 去空格
                    break;
                }
            }

            ir.close();
            input.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return macSerial;
    }

    /**
     * create file if it's not exist
     */
    public static String ensureDownloadFile(Context context, String fileName) {
        // Builds and creates the same path as getDownloadCachePath; NetImageLoadTask writes
        // downloaded images into the file it returns.
        String cacheDirPath = null;

        try {
            cacheDirPath = context.getExternalCacheDir() + "/" + "download" + "/" + "dpkk" + "/" + URLEncoder.encode(fileName);

            // 如果文件不存在，要先创建好！以免以后要使用的时候出现各种异常
            File targetCacheFile = new File(cacheDirPath);
            if (!targetCacheFile.exists()) {
                File parentDirFile = targetCacheFile.getParentFile();
                parentDirFile.mkdirs();
                targetCacheFile.createNewFile();
            }
        } catch (Exception ex) {
            cacheDirPath = null;
        }
        return cacheDirPath;
    }

    // re-decode a string read as ISO-8859-1 as utf8
    public static String fixEncoding(String str) {
        // ISO-8859-1 maps each char up to 255 back to one byte, so UTF-8 bytes misread as separate
        // chars are rejoined: the two bytes of "é" become one char again.
        try {
            str = new String(str.getBytes("ISO-8859-1"), "utf8");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        return str;
    }

    public static void vibrate(Context context) {
        // Vibrates for 50 ms only while AppConstants.shakeEnabled is set.
        if (AppConstants.shakeEnabled) {

            // 震动
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }
    }

    /**
     * @desc 得到短文件名
     */
    public static String getShortFileName(String fullFileName) {
        // Null input gives null. Otherwise full-width parentheses and title marks become ASCII,
        // the text is trimmed, and everything from the last "." on is dropped. Names still over 18
        // chars keep their first 17 plus "...". So "《Movie》.mp4" becomes "<<Movie>>", while a
        // 25-char name becomes 20 chars.
        String shortFileName = null;
        if (fullFileName != null) {

            int index = 0;

            shortFileName = fullFileName.replace("（", "(");
            shortFileName = shortFileName.replace("）", ")");
            shortFileName = shortFileName.replace("《", "<<");
            shortFileName = shortFileName.replace("》", ">>");

            shortFileName = shortFileName.trim();

            if (shortFileName.contains(".")) {
                index = shortFileName.lastIndexOf(".");
            } else {
                index = shortFileName.length();
            }
            shortFileName = shortFileName.substring(0, index);
            if (shortFileName.length() > 18) {
                shortFileName = shortFileName.substring(0, 17) + "...";
            }
        }
        return shortFileName;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /* 检查文件是否存在 */
    public static boolean fileExists(String path) {
        boolean exists = false;
        File file = new File(path);
        if (file.exists()) {
            exists = true;
        }
        return exists;
    }

    /* 删除文件 */
    public static boolean deleteFile(String path) {
        // Returns false both when nothing exists at path and when File.delete fails, as it does on
        // a non-empty directory.
        boolean rs = false;
        File file = new File(path);
        if (file.exists()) {
            rs = file.delete();
        }
        return rs;
    }

    /**
     * Points to <external storage>/download/<vid>.mp4 without checking or creating the file.
     */
    public static String getVideoPath(String vid) {
        return Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator + vid + ".mp4";

    }

}
