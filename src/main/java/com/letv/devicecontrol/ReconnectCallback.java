/*
 * Search callback for reconnecting to the device stored when onCreate ran. A response counts only
 * while the engine is UN_CONNECTED and the found device compares equal to the target. It then
 * disables auto-search, stops the search, reloads the stored device into the engine and calls
 * connectDevice. Other search events are ignored.
 */
package com.letv.devicecontrol;

import com.letv.dpkk.module.ConnectionState;
import com.letv.dpkk.module.EngineController;
import com.letv.smartcontrol.module.entity.DeviceData;

class ReconnectCallback implements SearchCallback 
{
    final CoreService service;
    private final DeviceData targetDevice;

    ReconnectCallback(CoreService service, DeviceData device) 
    {
        this.service = service;
        this.targetDevice = device;
    }

    @Override
    public void respose_handle(DeviceData device) 
    {
        if (EngineController.getInstance().isInConnectionState(ConnectionState.UN_CONNECTED)) 
        {
            if (this.targetDevice.compareTo(device) == 0) 
            {
                // Auto-search is disabled first, so refreshNetworkState leaves the engine mode
                // alone while connecting; SearchHandler re-enables it on connect or failure.
                this.service.disableAutoSearch();
                this.service.stopSearch();
                // The stored copy, not the found device, is what gets handed to the engine before
                // connecting.
                DeviceData deviceToConnect = CoreService.loadStoredDevice(this.service.appContext);
                EngineController.getInstance().setDeviceData(deviceToConnect);
                this.service.connectDevice();
            }
        }
    }

    @Override
    public void timeout_handle() {
    }

    @Override
    public void broadcast_interupt() {
    }

    @Override
    public void broadcast_start() {
    }
}
