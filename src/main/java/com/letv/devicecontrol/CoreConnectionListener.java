/*
 * Forwards connection outcomes into CoreService. A failure refreshes the network state and posts
 * MSG_FAILED; a connected result posts MSG_CONNECTED to the service's SearchHandler. Connecting
 * and disconnected events are ignored.
 */
package com.letv.devicecontrol;

import com.letv.connect.ConnectionListener;

/**
 * CoreService内部的连接监听
 */

class CoreConnectionListener implements ConnectionListener {
    final CoreService service;

    CoreConnectionListener(CoreService service) 
    {
        this.service = service;
    }

    @Override
    public void onconnect() {
    }

    @Override
    public void onConnectFailed() 
    {
        this.service.refreshNetworkState();
        if (this.service.searchHandler != null)
            this.service.searchHandler.sendEmptyMessage(CoreService.MSG_FAILED);
    }

    @Override
    public void onconnected(int result) 
    {
        // Type 1 replaces the service's handler with a new one before posting, so MSG_CONNECTED is
        // delivered even when no search created a handler. Other types post only to a handler that
        // already exists.
        if (result == 1) 
        {
            this.service.searchHandler = new SearchHandler(this.service);
            this.service.searchHandler.sendEmptyMessage(CoreService.MSG_CONNECTED);
        } 
        else 
        {
            if (this.service.searchHandler != null)
                this.service.searchHandler.sendEmptyMessage(CoreService.MSG_CONNECTED);
        }
    }

    @Override
    public void ondisconnected() {
    }
}
