/*
 * Sends remote-control commands to a target device along one of two paths. A device with isUpnp
 * set gets native calls through JNIUtil keyed by its devUdn. Any other device gets a text command
 * passed to a RemoteControlManager along with the shared SendResponseCallback. Most send methods
 * call initData first, which refreshes the static state from the EngineController singleton and,
 * while the engine is connected, builds a fresh manager and initialises its token. All state lives
 * in static fields shared by every caller, so msg, action and value hold whatever the last send
 * wrote.
 */
package com.letv.smartcontrol.module.datasend;

import android.content.Context;

import com.letv.LetvApplication;
import com.letv.devicecontrol.CoreService;
import com.letv.dpkk.module.EngineController;
import com.letv.dpkk.module.gallery.StatusListener;
import com.letv.dpkk.module.manager.RemoteControlManager;
import com.letv.smartcontrol.module.entity.DeviceData;
import com.letv.smartcontrol.module.entity.MouseMessage;
import com.letv.media.util.JNIUtil;
import com.letv.media.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeScreenSendUtils {
    private static final String TAG = "Vendor:SmartControl:ThreeScreenSendUtils";
    /**
     * Built only once: initData appends only while it is empty, so a later session id does not
     * replace the first one.
     */
    private static StringBuilder fromID = new StringBuilder();
    /**
     * Set from the engine's version string on each initData call where that string is non-null;
     * otherwise it keeps its last value.
     */
    private static String token = null;
    /**
     * Device id of the engine's current device, refreshed by initData only when the device data
     * and its devId are present.
     */
    private static String toID = null;
    private static int keyCode = 0;
    /**
     * Text of the last command built by a send method, overwritten by each send.
     */
    private static String msg = null;
    private static String action = null;
    private static String value = null;
    /**
     * Replaced by a new instance on every initData call made while connected. It stays null until
     * the first such call.
     */
    private static RemoteControlManager rcManager;
    /**
     * One listener instance shared by every sendCommand call in this class.
     */
    private static StatusListener callback = new SendResponseCallback();

    /**
     * Refreshes the shared fields from EngineController before a send. Callers check isConnected
     * again after this returns and only touch rcManager on the connected branch, because rcManager
     * is rebuilt here only when connected.
     */
    private static void initData() {
        if (EngineController.getInstance().getSessionId() != null && (fromID == null || fromID.length() == 0)) {
            fromID.append(EngineController.getInstance().getSessionId());
            fromID.append("@vendor.example/android-");
        }
        if (EngineController.getInstance().getVersion() != null) {
            token = EngineController.getInstance().getVersion();
        }
        // A missing device or devId leaves the previous toID in place.
        if (EngineController.getInstance() != null && EngineController.getInstance().getDeviceData() != null &&
            EngineController.getInstance().getDeviceData().devId != null) {
            toID = EngineController.getInstance().getDeviceData().devId;
        }
        // Each connected call discards the previous manager and initialises the token of the new
        // one.
        if (EngineController.getInstance().isConnected()) {
            rcManager = new RemoteControlManager(LetvApplication.getContext());
            rcManager.initToken();
        }
    }

    /**
     * Returns true only for a non-null device other than CoreService.EMPTY_DEVICE while the
     * engine is connected, after "sound_control:cmd" has been sent through rcManager.
     */
    public static boolean sendSoundControl(String cmd, DeviceData dev) {
        boolean isSuccess = false;
        // A device that compares equal to CoreService.EMPTY_DEVICE is treated like null: false is
        // returned and initData is never called.
        if (dev != null && dev.compareTo(CoreService.EMPTY_DEVICE) != 0) {
            initData();
            // initData ran just before this check, so on the connected branch rcManager was
            // rebuilt by that call if the engine was connected then.
            if (!EngineController.getInstance().isConnected()) {
                LogUtil.errorWithTag("TAG","threescreen is not login!");
            } else {
                msg = "sound_control:" + cmd;
                rcManager.sendCommand(msg, callback);
                // True only means the text was handed to sendCommand; any reply arrives later
                // through callback and does not change this result.
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * Sends "cmd:url" through rcManager while connected, and then returns true. For example, cmd
     * "play" with url "x.mp4" gives "play:x.mp4".
     */
    public static boolean sendNetVideoData(String cmd, String url, DeviceData dev) {
        boolean isSuccess = false;
        if (dev != null && dev.compareTo(CoreService.EMPTY_DEVICE) != 0) {
            initData();
            if (!EngineController.getInstance().isConnected()) {
                LogUtil.errorWithTag("TAG","threescreen is not login!");
            } else {
                msg = cmd + ":" + url;
                rcManager.sendCommand(msg, callback);
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    public static boolean sendLocalImageData(String type, String url) {
        initData();
        if (!EngineController.getInstance().isConnected()) {
            LogUtil.errorWithTag("TAG","threescreen is not login!");
        } else if (EngineController.getInstance().getDeviceData() != null) {
            String hostId = EngineController.getInstance().getDeviceData().hostId;
        }
        return false;
    }

    /**
     * Sends a key command. For a UPnP device, cmd goes unchanged to JNIUtil.TvSendCtrolAction, and
     * a result of zero or more counts as success. Otherwise, while connected, cmd is wrapped as
     * JSON with value cmd and action "control" and sent through rcManager. Returns false for a
     * null or EMPTY_DEVICE target, a negative native result or a disconnected engine, and true
     * otherwise.
     */
    public static boolean sendControlData(String cmd, DeviceData dev) {
        // Starts true, so the connected non-UPnP path returns true once sendCommand has been
        // called.
        boolean isSuccess = true;
        if (dev != null && dev.compareTo(CoreService.EMPTY_DEVICE) != 0) {
            initData();
            LogUtil.debugWithTag("ThreeScreenSendUtil", "sendControlData cmd =" + cmd);
            if (dev.isUpnp) {
                LogUtil.debugWithTag("ThreeScreenSendUtil", "sendControlData mDevice.devUdn =" + dev.devUdn);
                int ret = JNIUtil.TvSendCtrolAction(dev.devUdn, cmd);
                LogUtil.debugWithTag("ThreeScreenSendUtil", "sendControlData ret =" + ret);
                if (ret >= 0) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
            } else {
                if (!EngineController.getInstance().isConnected()) {
                    LogUtil.errorWithTag("TAG","threescreen is not login!");
                    isSuccess = false;
                } else {
                    // The names listed here set value; any other cmd is sent as it is.
                    if ("up".equals(cmd)) {
                        value = "up";
                    } else if ("down".equals(cmd)) {
                        value = "down";
                    } else if ("left".equals(cmd)) {
                        value = "left";
                    } else if ("right".equals(cmd)) {
                        value = "right";
                    } else if ("ok".equals(cmd)) {
                        value = "ok";
                    } else if ("home".equals(cmd)) {
                        value = "home";
                    } else if ("menu".equals(cmd)) {
                        value = "menu";
                    } else if ("setting".equals(cmd)) {
                        value = "setting";
                    } else if ("return".equals(cmd)) {
                        value = "return";
                    } else if ("volume_up".equals(cmd)) {
                        value = "volume_up";
                    } else if ("volume_down".equals(cmd)) {
                        value = "volume_down";
                    } else if ("channel_up".equals(cmd)) {
                        value = "channel_up";
                    } else if ("channel_down".equals(cmd)) {
                        value = "channel_down";
                    } else if ("num_1".equals(cmd)) {
                        value = "num_1";
                    } else if ("num_2".equals(cmd)) {
                        value = "num_2";
                    } else if ("num_3".equals(cmd)) {
                        value = "num_3";
                    } else if ("num_4".equals(cmd)) {
                        value = "num_4";
                    } else if ("num_5".equals(cmd)) {
                        value = "num_5";
                    } else if ("num_6".equals(cmd)) {
                        value = "num_6";
                    } else if ("num_7".equals(cmd)) {
                        value = "num_7";
                    } else if ("num_8".equals(cmd)) {
                        value = "num_8";
                    } else if ("num_9".equals(cmd)) {
                        value = "num_9";
                    } else if ("num_0".equals(cmd)) {
                        value = "num_0";
                    } else if ("mute".equals(cmd)) {
                        value = "mute";
                    } else if("power".equals(cmd)) {
                        value = "power";
                    } else {
                        value = cmd;
                    }
                    action = "control";

                    if ("mouse_wheel_down".equals(cmd)) {
                        msg = "mouse_wheel_down:";
                    } else if ("mouse_wheel_up".equals(cmd)) {
                        msg = "mouse_wheel_up:";
                    } else if ("mouse_press".equals(cmd)) {
                        msg = "mouse_press:";
                    }
                    LogUtil.debugWithTag("ThreeScreenSendUtil", "sendDataByNetty");
                    JSONObject param = new JSONObject();

                    // If put fails, the exception is only printed, and whatever param already
                    // holds is still sent.
                    try {
                        param.put("value", value);
                        param.put("action", "control");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // For cmd "volume_up" the text sent carries value "volume_up" and action
                    // "control". A null cmd leaves value null, and JSONObject.put with a null
                    // value drops the key.
                    msg = param.toString();
                    rcManager.sendCommand(msg, callback);
                }
            }
        } else {
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * dev, point and point.position must be non-null. A UPnP device gets the coordinates parsed to
     * int and passed to JNIUtil.SendMouseDataByUpnp, where a non-numeric coordinate makes parseInt
     * throw NumberFormatException. Other devices, while connected, get JSON with action "mouse"
     * and value "x,y".
     */
    public static boolean sendMouseData(String type, MouseMessage point, DeviceData dev) {
        boolean isSuccess = true;
        initData();
        LogUtil.debugWithTag("ThreeScreenSendUtil", "sendSoundControl speechText =" + point);
        if (dev.isUpnp) {
            int ret = JNIUtil.SendMouseDataByUpnp(dev.devUdn, Integer.parseInt(point.position.getPosX()), Integer.parseInt(point.position.getPosY()));
            LogUtil.debugWithTag("ThreeScreenSendUtil", "sendSoundControl ret =" + ret);
            if (ret >= 0) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }
        } else {
            if (!EngineController.getInstance().isConnected()) {
                LogUtil.errorWithTag("TAG","threescreen is not login!");
                isSuccess = false;
            } else {
                String posX = point.position.getPosX();
                String posY = point.position.getPosY();
                action = "mouse_move";
                JSONObject param = new JSONObject();
                // For example, posX "120" and posY "45" give the value "120,45".
                String mousePoint = posX + "," + posY;
                try {
                    param.put("value", mousePoint);
                    param.put("action", "mouse");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                msg = param.toString();
                rcManager.sendCommand(msg, callback);
            }
        }
        return isSuccess;
    }

    /**
     * When the engine is disconnected, returns false after restarting it and calling init with the
     * given context, app id, user key and room. When connected, only marks the engine busy and
     * returns true.
     */
    public static boolean sendExitDataAndConnect(Context context,String appid,String userKey,String room) {
        boolean isSuccess = true;
        if (!EngineController.getInstance().isConnected()) {
            LogUtil.errorWithTag("TAG","threescreen is not login!");
            isSuccess = false;
            EngineController.getInstance().restartEngine();
            EngineController.getInstance().init(context, appid, userKey, room);
        } else {
            EngineController.getInstance().setBusy(true);
        }
        return isSuccess;
    }

    /**
     * When the engine is disconnected and sleep is true, restarts the engine and ends the whole
     * process with System.exit(0), so no value is returned in that case. Disconnected without
     * sleep returns false; connected marks the engine busy and returns true.
     */
    public static boolean sendExitData(boolean sleep) {
        boolean isSuccess = false;
        if (!EngineController.getInstance().isConnected()) {
            LogUtil.errorWithTag("TAG","threescreen is not login!");
            if (sleep) {
                EngineController.getInstance().restartEngine();
                System.exit(0);
            }
        } else {
            isSuccess = true;
            EngineController.getInstance().setBusy(true);
        }
        return isSuccess;
    }

    /**
     * Sends text input. UPnP devices get speechText through JNIUtil.SendInputTextValueByUpnp, and
     * a result of zero or more counts as success. Returns false for a null or EMPTY_DEVICE target,
     * a negative native result or a disconnected engine.
     */
    public static boolean sendSpeechData(String type, String speechText, DeviceData dev) {
        boolean isSuccess = true;
        if (dev != null && dev.compareTo(CoreService.EMPTY_DEVICE) != 0) {
            initData();
            LogUtil.debugWithTag("ThreeScreenSendUtil", "sendSpeechData speechText =" + speechText);
            if (dev.isUpnp) {
                int ret = JNIUtil.SendInputTextValueByUpnp(dev.devUdn, speechText);
                LogUtil.debugWithTag("ThreeScreenSendUtil", "sendSpeechData ret =" + ret);
                if (ret >= 0) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
            } else {
                if (!EngineController.getInstance().isConnected()) {
                    LogUtil.errorWithTag("TAG","threescreen is not login!");
                    isSuccess = false;
                } else {
                    // Plain text, not JSON: type "search" and text "news" give "search:news".
                    msg = type + ":" + speechText;
                    rcManager.sendCommand(msg, callback);
                }
            }
        } else {
            isSuccess = false;
        }
        return isSuccess;
    }
}
