/*
 * Sends remote-control HTTP calls through HttpRequestTask. bindDevice issues a GET to the device
 * service with the token and display_online parameters. sendCommand POSTs a ControlCommand
 * carrying the token and key code to the control service, under the current device's id. initToken
 * should run first; until then the token is "" and is left out of the bind parameters.
 */
package com.letv.dpkk.module.manager;

import android.content.Context;
import android.text.TextUtils;

import com.letv.dpkk.module.EngineController;
import com.letv.smartcontrol.module.entity.ControlCommand;
import com.letv.dpkk.module.gallery.HttpRequestTask;
import com.letv.dpkk.module.gallery.StatusListener;
import com.letv.dpkk.module.gallery.TokenHelper;
import com.letv.media.util.LogUtil;

import java.util.HashMap;

public class RemoteControlManager {

    private static final String TAG = "RemoteControlManager";
    private static final String BASE_URL_CONTROL = "https://control.service.example";
    private static final String BASE_URL_DEVICE = "https://device.service.example";

    /**
     * Stays "" until initToken loads it from TokenHelper.
     */
    private String token = "";
    private static RemoteControlManager instance;
    private Context context;

    public RemoteControlManager(Context context) {
        this.context = context;
    }


    /**
     * The first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static RemoteControlManager getInstance(Context context) {
        if (instance == null)
            instance = new RemoteControlManager(context);
        return instance;
    }

    /**
     * Builds the common request parameters.
     */
    private HashMap<String, Object> buildParams(String url) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // sso_tk is only sent once a non-empty token is known; display_online is always 1.
        if (!TextUtils.isEmpty(token))
            params.put("sso_tk", token);
        params.put("display_online", 1);
        return params;
    }

    public void initToken() {
        token = TokenHelper.getToken(context);
        // The log only shows whether a token exists, never its value.
        LogUtil.debugWithTag(TAG, "token = " + (TextUtils.isEmpty(token) ? "" : "***"));
    }

    public void bindDevice(StatusListener listener) {
        String URL = "/api/v1/device/bind/";
         HashMap<String, Object> params = buildParams(URL);
         new HttpRequestTask(listener, BASE_URL_DEVICE + URL, params, 1, null, "GET").execute((Void) null);
    }

    public void sendCommand(String keyCode, StatusListener listener) {
        // The device id is read from EngineController when the call is made, so it follows the
        // currently selected device.
        String URL = "/api/v1/devices/" + EngineController.getInstance().getDeviceData().deviceId;
        // The command carries the token even when it is still "".
        ControlCommand command = new ControlCommand(token, "com.stv.smartControl", keyCode);
        LogUtil.debugWithTag("CMD", "sendCMD");
        new HttpRequestTask(listener, BASE_URL_CONTROL + URL, null, 2, command, "POST").execute((Void) null);
    }
}
