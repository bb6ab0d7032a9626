/*
 * Search callback used at startup when no device is stored. A non-null device found stops the
 * search, is added to the engine's device list and opens the device finder screen. Timeout,
 * interrupt and start events are ignored.
 */
package com.letv.devicecontrol;

import com.letv.dpkk.module.EngineController;
import com.letv.smartcontrol.module.entity.DeviceData;

class LaunchSearchCallback implements SearchCallback 
{
    final CoreService service;

    LaunchSearchCallback(CoreService service) 
    {
        this.service = service;
    }

    @Override
    public void respose_handle(DeviceData device) 
    {
        if (device != null) 
        {
            this.service.stopSearch();
            EngineController.getInstance().getDeviceList().add(device);
            this.service.openDeviceFinder();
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
