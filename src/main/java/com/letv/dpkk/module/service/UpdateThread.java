/*
 * Runs one update check off the main thread and reports every outcome through the service's
 * handler. A stop message is always queued after a failure or an up-to-date result.
 */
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

        // The install and boot reports are sent only in silent mode, and before the check-start
        // message.
        if (UpdateService.isSilent) {
            service.reportInstall();
            service.reportBoot();
        }

        // check started
        service.handler.sendEmptyMessage(UpdateService.MSG_CHECK_START);

        // http url get operations...
        byte[] data = service.fetchUpdateData();
        if (data == null) {
            // download failed, then stop the service
            service.handler.sendEmptyMessage(UpdateService.MSG_DOWNLOAD_FAILED);
            service.handler.sendEmptyMessage(UpdateService.MSG_STOP_SERVICE);
            return;
        }
        service.updateInfo = service.parseJson(data);
        if (service.updateInfo == null) {
            service.updateInfo = service.parseXml(data);
        }
        // The check fails when nothing parsed, or when an update is flagged (non-zero) but the url
        // is null or lacks the .apk suffix. Info 0 means up to date whatever the url is. For
        // example, info 1 with a url ending app.apk goes to the prompt branch.
        if (service.updateInfo == null || (service.updateInfo.getInfo() != 0 && (service.updateInfo.getUrl() == null || !service.updateInfo.getUrl().endsWith(".apk")))) {
            // update failed, then stop the service
            service.handler.sendEmptyMessage(UpdateService.MSG_UPDATE_FAILED);
            service.handler.sendEmptyMessage(UpdateService.MSG_STOP_SERVICE);
        } else if (service.updateInfo.getInfo() == 0) {
            // already up to date, then stop the service
            service.handler.sendEmptyMessage(UpdateService.MSG_UP_TO_DATE);
            service.handler.sendEmptyMessage(UpdateService.MSG_STOP_SERVICE);
        } else {
            // After a five-second pause, the broadcast reaches only receivers registered at
            // runtime, and then the dialog opens. No stop message is sent here, so the service
            // keeps running.
            SystemClock.sleep(5000L);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
            intent.setAction("com.letv.smartControl.ACTION_UPDATE");
            service.sendBroadcast(intent);
            service.showUpdateDialog();
        }
    }

}
