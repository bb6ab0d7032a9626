/*
 * Handles the replies to the account login request made from LoginActivity. For event 1 it reads
 * the reply with org.json and takes the first entry of data.device. When that device reports
 * online as 1, it fills a DeviceData, marks EngineController as connected to it, saves the login
 * and posts message 111 to the activity's handler. Both error callbacks only close the progress
 * dialog and show a toast, with one string for network errors and another for data errors.
 */
package com.letv.dpkk.module.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.letv.dpkk.R;
import com.letv.dpkk.module.ConnectionState;
import com.letv.dpkk.module.EngineController;
import com.letv.dpkk.module.InstanceType;
import com.letv.smartcontrol.module.entity.DeviceData;
import com.letv.smartcontrol.module.entity.ValueHolder;
import com.letv.dpkk.module.gallery.StatusListener;
import com.letv.dpkk.module.gallery.TokenHelper;
import com.letv.media.util.AppPreferences;
import com.letv.media.util.AppUtils;
import com.letv.media.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives status callbacks. onEventMessage with event 1 binds the account's TV; a failed request
 * closes the progress dialog and says why.
 */
class LoginCallback implements StatusListener {
   
    final LoginActivity activity;


    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int event) {
      
    }

    /**
     * Only event 1 is acted on; any other event falls through the switch and does nothing, not
     * even closing the dialog.
     */
    @Override
    public void onEventMessage(int event, String message) {

        LogUtil.debugWithTag("LHL", "Response onSuccess");

        Gson gson = new Gson();

        switch (event) {
        case 1:

            // The Gson result serves only as a null check and a log line, and the device fields
            // are read from the raw text below. Gson gives null for a null or empty message, and
            // then this method returns without sending any handler message.
            ValueHolder responseRemote = gson.fromJson(message, ValueHolder.class);
            LogUtil.debugWithTag("LHL", "ResponseRemote = " + responseRemote);
            if (responseRemote != null) {
                
                // Sent before parsing, so the progress dialog closes whether or not the device
                // turns out to be online.
                activity.handler.sendEmptyMessage(2);
                
                // These defaults stay for any key read after a JSONException. For example, a
                // device without an online key keeps online at 0 and ends in the offline toast,
                // even though its id and title were read.
                String devID = "";
                String devName = "";
                int online =0;
                try {
                    JSONObject response = new JSONObject(message);
                    JSONObject data = response.getJSONObject("data");
                    JSONArray array = data.getJSONArray("device");
                    // Only the first device is used; an empty device array throws here and leads
                    // to the offline branch.
                    JSONObject device = array.getJSONObject(0);
                    devID = device.getString("id");
                    devName = device.getString("title");
                    online = device.getInt("online");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtil.debugWithTag("LHL", "devID = "+devID+"devName ="+devName);
                if(online == 1){
                    DeviceData deviceData = new DeviceData();
                    deviceData.deviceId = devID;
                    deviceData.deviceName = devName;
                    // The panel title and the finder's row read these, as for a TV found on the network.
                    deviceData.uuid = deviceData.host = devID;
                    deviceData.name = devName;
                    deviceData.showName = true;
                    deviceData.controlId = devID;
                    deviceData.pushId = devID;
                    EngineController.getInstance().setInstanceType(InstanceType.DEFAULT_Instance);
                    EngineController.getInstance().setInstanceType(InstanceType.UPNP_Instance);
                    EngineController.getInstance().setConnectionState(ConnectionState.CONNECTED);
                    EngineController.getInstance().setConnected(true);
                    EngineController.getInstance().setDeviceData(deviceData);
                    // Runs after EngineController holds the device, and stores the account,
                    // password, device name and current token together.
                    AppPreferences.getInstance(activity.getApplicationContext()).saveLoginInfo(activity.account,
                            activity.password, devName, TokenHelper.getToken(activity));
                    
                    activity.handler.sendEmptyMessage(111);
                }else{
                    Toast.makeText(activity.getApplicationContext(), "设备不在线", 3000).show();
                }
            }
            break;
          
        }
    }

    @Override
    public void onError(int errorCode) {
        activity.handler.sendEmptyMessage(2);
        AppUtils.showToast(0, activity.getString(R.string.login_net_error), activity);
    }


    @Override
    public void onErrorMessage(int errorCode, String errorMessage) {
        activity.handler.sendEmptyMessage(2);
        AppUtils.showToast(0, activity.getString(R.string.login_data_error), activity);
    }

}
