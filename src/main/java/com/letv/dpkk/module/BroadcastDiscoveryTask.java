/*
 * Runs a timed discovery loop on a background thread that pairs two native device lists and
 * reports each found device to a Handler as a BROADCAST_RESPONSE message. Each pass first reads
 * the DMR list, which fills the shared udns and volumes arrays, and then reads the UPnP list and
 * matches every UPnP UDN against those arrays. Before searching, run makes sure the UPnP engine in
 * EngineController is started. Discovery ends with a BROADCAST_TIMEOUT message after about ten
 * seconds, or silently when stopSearch clears the running flag.
 */
package com.letv.dpkk.module;

import android.os.Handler;
import android.os.Message;

import com.letv.DlnaMrcp.DlnaMrcp;
import com.letv.smartcontrol.module.entity.DeviceData;
import com.letv.smartcontrol.module.entity.ServerInfo;
import com.letv.dpkk.module.fragments.more.Letv_DeviceFinder;
import com.letv.dpkk.module.fragments.more.Letv_DeviceFinder.DelayedMessage;
import com.letv.media.util.JNIUtil;
import com.letv.media.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* 搜索 DMR设备 和 UPNP设备 */
public class BroadcastDiscoveryTask implements Runnable {
    private static final String TAG = "BroadcastDiscoveryClient";
    /**
     * Sleep between search passes; with the 10000 ms window in run this allows roughly fourteen
     * passes, fewer when the native calls are slow.
     */
    private static final int SEARCH_INTERVAL_MS = 700;

    /**
     * Written by stopSearch on the caller's thread and read by the loop in run, so it is volatile;
     * once false, postMessage drops every message.
     */
    private volatile boolean running = true;
    private final Handler handler;
    public boolean started = false;
     /**
      * Rebuilt by each parseDeviceList call and read by matchDmrWithUpnp in the same pass, with
      * udns[i] and volumes[i] describing the same DMR device.
      */
     private String[] udns = null;
    private String[] volumes = null;
    private String[] roomNames = null;

    public BroadcastDiscoveryTask(Handler handler) {
        this.handler = handler;
    }

    /**
     * Only the send is guarded; callers build the message with handler.obtainMessage before this
     * null check runs.
     */
    private void postMessage(Message message) {
        if (running)
            if (handler != null)
                handler.sendMessage(message);
    }

    // 获取 udns，volumes
    private void parseDeviceList(String json) {
        try {
            // Any missing required key throws JSONException and abandons the rest of the list,
            // leaving later slots of udns and volumes null, which matchDmrWithUpnp skips.
            JSONObject jobj = new JSONObject(json);
            JSONArray listArr = jobj.getJSONArray("devices");
            udns = new String[listArr.length()];
            volumes = new String[listArr.length()];
            for (int i = 0; i < listArr.length(); i++) {
                JSONObject devObj = listArr.getJSONObject(i);
                udns[i] = devObj.getString("dmr_uuid");
                volumes[i] = devObj.getString("dmr_M_volume");
                // Devices without dmr_os are only recorded for UPnP matching and produce no
                // message here.
                if (devObj.has("dmr_os")) {
                    String platform = devObj.getString("dmr_os");
                    String name = devObj.getString("dmr_name");// 获取name
                    DeviceData board = new DeviceData();
                    // For "dpkk", a uuid containing "c1s" selects the second room-name list and
                    // any other uuid selects the first.
                    if (platform.equals("dpkk")) {
                        board.uuid = udns[i];
                        /* 根据型号判定房间名：电视和盒子不同 */
                        if (null == board.uuid || board.uuid.indexOf("c1s") == -1)// 电视
                            roomNames = new String[] { "客厅电视1", "客厅电视2",
                                    "卧室电视1", "卧室电视2", "卧室电视3", "厨房电视1",
                                    "厨房电视2", "洗手间电视", "我家的电视", "办公室电视" };
                        else
                            roomNames = new String[] { "客厅盒子1", "客厅盒子2",
                                    "卧室盒子1", "卧室盒子2", "卧室盒子3", "厨房盒子1",
                                    "厨房盒子2", "洗手间盒子", "我家的盒子", "办公室盒子" };
                        // A numeric name is a room index: "3" picks roomNames[3], while "-1" or
                        // "12" fall back to roomNames[0]; board.index is the 1-based list
                        // position.
                        try {
                            int index = Integer.valueOf(name);
                            board.name = roomNames[index >= 0 && index < roomNames.length ? index : 0];
                            board.online = true;
                            board.udn = udns[i];
                            board.address = udns[i];
                            board.index = i + 1;
                            // One device found; stopSearch removes pending ones.
                            postMessage(handler.obtainMessage(Letv_DeviceFinder.BROADCAST_RESPONSE, board.upnp()));// 拿到一个设备
                        } catch (NumberFormatException e) {
                            // A non-numeric name is kept as given, and board.index stays unset.
                            board.name = name;
                            board.online = true;
                            board.udn = udns[i];
                            board.address = udns[i];
                            postMessage(handler.obtainMessage(Letv_DeviceFinder.BROADCAST_RESPONSE, board.upnp()));
                        }
                    } else if (platform.equals("dpkk_letv")) {
                        board.uuid = udns[i];
                        board.name = name;
                        board.online = true;
                        board.udn = udns[i];
                        board.address = udns[i];
                        postMessage(handler.obtainMessage(Letv_DeviceFinder.BROADCAST_RESPONSE, board.upnp()));
                    }
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /* 匹配 upnp设备 的 uuid , volume 与 dmr设备 */
    private void matchDmrWithUpnp(String upnpUdn, String fullName, String name) {
        // Normalizes a colon-formatted UPnP UDN: "uuid:…-aa:bb:cc:dd:ee:ff" keeps its last 17
        // characters without colons, giving "uuid:aabbccddeeff"; shorter or colon-free UDNs are
        // compared unchanged.
        String udn = upnpUdn;
        if (upnpUdn.length() >= 12) {
            String buf1 = upnpUdn.substring(upnpUdn.length() - 12,
                    upnpUdn.length());
            int colonIndex = 0;
            if (null != buf1)
                colonIndex = buf1.indexOf(":");
            if (colonIndex != -1) {
                LogUtil.infoWithTag("dmr_device", "udn1:" + udn);
                if (udn.length() >= 17) {
                    LogUtil.infoWithTag("dmr_device", "udn2:" + udn);
                    String buf2 = udn
                            .substring(udn.length() - 17, udn.length());
                    if (null != buf2 && null != (buf2.replace(":", "")))
                        udn = "uuid:" + buf2.replace(":", "");
                    LogUtil.infoWithTag("dmr_device", "udn3:" + udn);
                }
            }
        }

        // 匹配 dmr设备 与 upnp设备
        if (udns != null) {
            LogUtil.infoWithTag("upnp device_the", "size uuid.length"
                    + udns.length);
            // Each DMR uuid goes through the same reduction: colon-free ids keep their last 12
            // characters, and colon ids shorter than 17 characters are skipped.
            for (int i = 0; i < udns.length; i++) {
                if (udn != null)
                    LogUtil.infoWithTag("dmr_device", "udn:" + udn);
                if (udns[i] == null || udns[i].length() < 12) {
                    continue;
                }
                String buf1 = udns[i].substring(udns[i].length() - 12,
                        udns[i].length());
                int colonIndex = 0;
                if (null != buf1) {
                    LogUtil.infoWithTag("dmr_device", "buf1:" + buf1);
                    colonIndex = buf1.indexOf(":");
                }
                if (colonIndex != -1) {
                    if (udns[i].length() < 17) {
                        continue;
                    }
                    String buf2 = udns[i].substring(udns[i].length() - 17,
                            udns[i].length());
                    if (null != buf2) {
                        buf1 = buf2.replace(":", "");
                    }
                }

                if (null != buf1) {
                    LogUtil.infoWithTag("dmr_device", "buf2:" + buf1);
                }

                // For example, a DMR id ending "aabbccddeeff" gives "uuid:aabbccddeeff".
                String uuid = "uuid:" + buf1;
                LogUtil.infoWithTag("dmr_device", "uuid:" + uuid);

                // Matches on an exact case-insensitive equality, or after removing a "c1s" or
                // "other" marker: "uuid:c1saabbccddeeff" and "uuid:otheraabbccddeeff" both match
                // "uuid:aabbccddeeff".
                if ((udn.equalsIgnoreCase(uuid) || udn.startsWith("uuid:c1s"))
                        ? udn.replace("uuid:c1s", "uuid:").equalsIgnoreCase(uuid)
                        : (udn.startsWith("uuid:other") && udn.replace(
                                "uuid:other", "uuid:").equalsIgnoreCase(uuid))) {
                    LogUtil.infoWithTag("dmr_device",
                            "upnp device is the same as dmr device!!!");
                    ServerInfo info = new ServerInfo();
                    info.setUuid(udns[i]);
                    info.setVolume(volumes[i]);
                    info.setUdn(upnpUdn);
                    info.setFullName(fullName);
                    info.setName(name);
                    DeviceData board = new DeviceData();
                    board.uuid = udns[i];
                    board.name = name;
                    board.online = true;
                    // fullName is the name followed by the UPnP UDN, so its last 17 characters are the
                    // tail of the UDN.
                    int size = fullName.length();
                    // Needs fullName to have at least 17 characters.
                    board.address = fullName.substring(size - 17, size);
                    board.udn = upnpUdn;
                    postMessage(handler.obtainMessage(Letv_DeviceFinder.BROADCAST_RESPONSE, board.upnp()));// 拿到一个设备
                    // Stops at the first DMR match, so a UPnP device is reported at most once per
                    // pass.
                    break;
                }
            }
        }

    }

    /* 搜索 DMR设备 和 UPNP设备 */
    private synchronized void searchDevices() {
        // 搜索 DMR设备 的 UDN 与 volume
        String json = DlnaMrcp.nativedlnaMrcpgetMrList();
        // The DMR list must be parsed before the UPnP list, because matching reads the udns array
        // it fills.
        if (null != json) {
            LogUtil.infoWithTag(TAG, "dmr json:" + json);
            parseDeviceList(json);
        } else {
            LogUtil.infoWithTag(TAG, "dmr json is null");
        }

        // 搜索 UPNP设备 的 UDN
        json = JNIUtil.TvCtrlPointGetDeviceList();
        // Without a UPnP list, the pass ends after reporting the DMR-only devices.
        if (null != json) {
            LogUtil.infoWithTag(TAG, "upnp json:" + json);
        } else {
            LogUtil.infoWithTag(TAG, "upnp json is null");
            return;
        }

        JSONObject jobj;
        try {
            jobj = new JSONObject(json);
            int deviceCount = jobj.getInt("device_count");
            LogUtil.debugWithTag(TAG, "upnp device device_cont" + deviceCount);
            if (deviceCount > 0) {
                JSONArray listArr = jobj.getJSONArray("devices");
                int length = listArr.length();
                String[] fullNames;
                fullNames = new String[length];
                for (int i = 0; i < length; i++) {
                    // Non-object entries are skipped; a missing device_udn or device_name throws
                    // and ends the pass, and the empty catch below ignores it.
                    JSONObject devObj = listArr.optJSONObject(i);
                    if (null != devObj) {
                        String udn = devObj.getString("device_udn");
                        String name = devObj.getString("device_name");
                        if (null != name) {
                            LogUtil.debugWithTag(TAG,
                                    "upnp device device_name:" + name);
                        }
                        fullNames[i] = name + udn;
                        if (null != udn) {
                            LogUtil.infoWithTag(TAG, "upnp device udn:" + udn);
                            // 匹配设备
                            matchDmrWithUpnp(udn, fullNames[i], name);
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }

    }

    /**
     * Besides ending the loop, clears BROADCAST_RESPONSE messages already queued but not yet
     * handled.
     */
    public void stopSearch() {

        running = false;
        handler.removeMessages(Letv_DeviceFinder.BROADCAST_RESPONSE);
    }

    @Override
    public void run() {
        // The ten-second window counts from here, so time spent starting UPnP reduces the number
        // of search passes.
        long startTime = System.currentTimeMillis();

        // 判断UPNP是否开出来，否则开启
        running = EngineController.isUpnpStarted();

        // Tries to start UPnP up to five times and leaves running true only if a start succeeds;
        // an engine that is already running gets a device refresh instead.
        if (!running) {
            int count = 0;
            do {
                EngineController.startUpnp();

                count ++;
                running = EngineController.isUpnpStarted();
                
                if(running||count>=5)
                    break;
                
            } while (true);
        } else {
            DlnaMrcp.nativeMrcpRefreshdevies();
        }

        if (running) {
            do {
                // Lets stopSearch end discovery between passes without sending a timeout message.
                if (!running)
                    return;
                LogUtil.debugWithTag(TAG, "search device started~");
                searchDevices();
                try {
                    Thread.sleep(SEARCH_INTERVAL_MS);
                } catch (InterruptedException e) {
                    // An interrupted sleep is reported but does not end the loop.
                    postMessage(DelayedMessage.BROADCAST_INTERUPT
                            .obtainMessage(handler));
                    e.printStackTrace();
                }
            } while (System.currentTimeMillis() - startTime <= 10000);
            postMessage(DelayedMessage.BROADCAST_TIMEOUT.obtainMessage(handler));
        } else {
            LogUtil.debugWithTag(TAG, "UPNP　init failed !!");
            // Sent directly instead of through postMessage, because running is false here and
            // postMessage would drop the message.
            Message msg = DelayedMessage.BROADCAST_TIMEOUT
                    .obtainMessage(handler);
            handler.sendMessage(msg);
        }
    }

}
