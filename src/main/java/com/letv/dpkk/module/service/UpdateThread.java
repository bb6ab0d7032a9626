package com.letv.dpkk.module.service;

import android.content.Intent;
import android.os.SystemClock;

class UpdateThread extends Thread {
    final UpdateService service;

    UpdateThread(UpdateService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        service.initDeviceInfo();

        if (UpdateService.isSilent) {
            service.reportInstall();
            service.reportBoot();
        }

        // check started
        service.handler.sendEmptyMessage(6);

        // http url get operations...
        byte[] data = service.fetchUpdateData();
        if (data == null) {
            // download failed, then stop the service
            service.handler.sendEmptyMessage(5);
            service.handler.sendEmptyMessage(3);
            return;
        }
        service.updateInfo = service.parseJson(data);
        if (service.updateInfo == null) {
            service.updateInfo = service.parseXml(data);
        }
        if (service.updateInfo == null || (service.updateInfo.getInfo() != 0 && (service.updateInfo.getUrl() == null || !service.updateInfo.getUrl().endsWith(".apk")))) {
            // update failed, then stop the service
            service.handler.sendEmptyMessage(4);
            service.handler.sendEmptyMessage(3);
        } else if (service.updateInfo.getInfo() == 0) {
            // already up to date, then stop the service
            service.handler.sendEmptyMessage(0);
            service.handler.sendEmptyMessage(3);
        } else {
            SystemClock.sleep(5000L);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
            intent.setAction("com.letv.smartControl.ACTION_UPDATE");
            service.sendBroadcast(intent);
            service.showUpdateDialog();
        }
    }

}
