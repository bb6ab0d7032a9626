/*
 * Handles broadcasts registered by CoreService. A power-off refreshes the network state and sends
 * a local check-connect broadcast. A Wi-Fi state change first notifies the application and then
 * does the same, but only when the engine mode is 0 or differs from the current network id. In
 * that case it also closes UPnP devices while auto-search is enabled.
 */
package com.letv.devicecontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;

import com.letv.LetvApplication;
import com.letv.dpkk.module.EngineController;

class NetworkStateReceiver extends BroadcastReceiver {
    final CoreService service;

    NetworkStateReceiver(CoreService coreService) {
        super();
        this.service = coreService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.letv.smartControl.ACTION_POWER_OFF".equals(action)) { // 设备关机
            this.service.refreshNetworkState();
            LocalBroadcastManager.getInstance(
                    this.service.appContext)
                    .sendBroadcast(
                            new Intent(
                                    "com.letv.smartControl.ACTION_CHECK_CONNECT"));
        } else if ("android.net.wifi.STATE_CHANGE".equals(action)) { // 网络有变化
            WifiManager wifiManager = (WifiManager) this.service.appContext
                    .getSystemService(Context.WIFI_SERVICE);// 获取当前网络状态
            // The engine mode holds the network id recorded on MSG_CONNECTED. Mode 0 always takes
            // this path, while mode 5 with a current network id of 5 skips all the work.
            if (EngineController.getInstance().getMode() == 0
                    || EngineController.getInstance().getMode() != wifiManager
                            .getConnectionInfo().getNetworkId()) {
                ((LetvApplication) service.getApplication())
                        .onNetworkChanged();
                this.service.refreshNetworkState();
                LocalBroadcastManager
                        .getInstance(service.appContext).sendBroadcast(
                                new Intent("com.letv.smartControl.ACTION_CHECK_CONNECT"));
                // Devices are closed only while auto-search is on, so a reconnect in progress,
                // which has disabled search, keeps its device.
                if (this.service.searchEnabled) {
                    EngineController.closeUpnpDevices();
                }
            }
        }
    }
}
