/*
 * Runs connection setup off the UI thread. It first caches the connected device's IP from the
 * native layer in cachedAddress and device.ipAddress. Then, unless mirroring has started, it posts
 * 0 to uiHandler. It either opens a RemoteConnection to serverAddress or marks the activity
 * initialized and posts its port value.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import com.letv.media.util.JNIUtil;

class RemoteConnectThread
        extends Thread
        implements Runnable {
    final RtouchActivity activity;

    RemoteConnectThread(RtouchActivity activity) {
        this.activity = activity;
    }

    public void run() {
        super.run();
        // 获得当前连接的设备的IP地址address
        if ((this.activity.cachedAddress == null) && (this.activity.device != null)) {
            this.activity.cachedAddress = JNIUtil.TvCtrlPointGetConnectedRemoteDeviceIp(this.activity.device.deviceId);
            this.activity.device.ipAddress = this.activity.cachedAddress;
        }
        if (!this.activity.mirroringStarted) {
            this.activity.uiHandler.sendEmptyMessage(0);
            if (this.activity.loadServerAddress()) {
                try {
                    // Waits 500 ms after loadServerAddress succeeds before the connection threads
                    // start; an interrupt is only printed and setup continues.
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                RemoteConnection connection = new RemoteConnection(this.activity.appContext, this.activity.uiHandler, this.activity.serverAddress);
                connection.startThreads();
            } else {
                // initialized is set before port (4096) is posted, so the handler takes its
                // initialized branches.
                this.activity.initialized = true;
                this.activity.uiHandler.sendEmptyMessage(this.activity.port);
            }
        }
    }
}
