/*
 * Handler on the looper of the thread that creates it; it turns discovery and connection messages
 * into callbacks, engine state changes and broadcasts. Found devices and search-state messages go
 * to the service's current searchCallback when one is set. Connection messages chain by rewriting
 * msg.what and calling handleMessage again: MSG_CONNECTING leads to MSG_CONNECTED. Both
 * MSG_CONNECTED and MSG_FAILED end in MSG_STATE_CHANGED, which sends the local connect-state
 * broadcast.
 */
package com.letv.devicecontrol;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.letv.dpkk.module.ConnectionState;
import com.letv.dpkk.module.EngineController;
import com.letv.smartcontrol.module.entity.DeviceData;
import com.letv.dpkk.module.fragments.more.Letv_DeviceFinder;
import com.letv.dpkk.module.fragments.more.Letv_DeviceFinder.DelayedMessage;
import com.letv.media.util.LogUtil;
import com.letv.media.util.TipType;

class SearchHandler extends Handler {
    final CoreService service;

    SearchHandler(CoreService service) {
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) 
    {
        switch (msg.what) 
        {
        case Letv_DeviceFinder.BROADCAST_RESPONSE: // device found
            if (this.service.searchCallback != null)
                this.service.searchCallback
                        .respose_handle((DeviceData) msg.obj);
            break;
        case Letv_DeviceFinder.DELAYED_MESSAGE: // search state
            // Only the three listed states are acted on; any other DelayedMessage value is
            // ignored.
            DelayedMessage msgtype = (DelayedMessage) msg.obj;
            if (msgtype == DelayedMessage.BROADCAST_TIMEOUT) 
            {
                // A timeout re-enables auto-search, undoing the disable made when a reconnect
                // matched.
                this.service.enableAutoSearch();
                LogUtil.infoWithTag("CoreService", "BROADCAST_TIMEOUT");
                if (this.service.searchCallback != null)
                    this.service.searchCallback.timeout_handle();
            } 
            else if (msgtype == DelayedMessage.BROADCAST_START) 
            {
                LogUtil.infoWithTag("CoreService", "BROADCAST_START");
                if (this.service.searchCallback != null)
                    this.service.searchCallback.broadcast_start();
            } 
            else if (msgtype == DelayedMessage.BROADCAST_INTERUPT) 
            {
                LogUtil.infoWithTag("CoreService", "BROADCAST_INTERUPT");
                if (this.service.searchCallback != null)
                    this.service.searchCallback.broadcast_interupt();
            }
            break;
        case CoreService.MSG_FAILED:
            // Re-enables auto-search, marks the connection as unconnected, then reuses msg as
            // MSG_STATE_CHANGED to broadcast the change in the same call.
            this.service.enableAutoSearch();
            EngineController.getInstance().setConnectionState(
                    ConnectionState.UN_CONNECTED);
            msg.what = CoreService.MSG_STATE_CHANGED;
            handleMessage(msg);
            break;
        case CoreService.MSG_CONNECTED:
            this.service.enableAutoSearch();
            // Without device data nothing happens: the state stays as it was and no login record
            // is written.
            if (EngineController.getInstance().getDeviceData() != null) {
                EngineController.getInstance().setConnectionState(
                        ConnectionState.CONNECTED);
                WifiManager wifiManager = (WifiManager) this.service.appContext
                        .getSystemService(Context.WIFI_SERVICE);
                // The Wi-Fi network id becomes the engine mode, which NetworkStateReceiver
                // compares on later Wi-Fi changes.
                EngineController.getInstance().setMode(
                        wifiManager.getConnectionInfo().getNetworkId());
                msg.what = CoreService.MSG_STATE_CHANGED;
                handleMessage(msg);
                // Records 2 for a reconnect started in onCreate and 1 otherwise. reconnecting is
                // not cleared here, so it stays set until the next startSearch.
                if (this.service.reconnecting) {
                    this.service.saveLoginRecord(2);
                } else {
                    this.service.saveLoginRecord(1);
                }
                TipType.LOGIN_SUCCESS.show(this.service
                        .getApplicationContext(), "");
            }
            break;
        case CoreService.MSG_CONNECTING:
            if (EngineController.getInstance().getDeviceData() != null) {
                EngineController.getInstance().setConnectionState(
                        ConnectionState.CONNECTING);
                // CONNECTING is set and then replaced by CONNECTED within this one call; for
                // example, connectDevice posts MSG_CONNECTING and the login is recorded right
                // away.
                msg.what = CoreService.MSG_CONNECTED;
                handleMessage(msg);
            }
            break;
        case CoreService.MSG_STATE_CHANGED:
            // The broadcast carries no extras.
            LocalBroadcastManager
                    .getInstance(this.service.appContext)
                    .sendBroadcast(
                            new Intent("com.letv.connectstat"));
            break;
        default:
            break;
        }
    }
}
