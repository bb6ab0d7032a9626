/*
 * Turns the update worker's status codes into user feedback. While UpdateService.isSilent is
 * false, the check-start, up-to-date and failure codes each show a toast, and the stop code ends
 * the service. Messages run in the order they were sent, so a toast queued before a stop is shown
 * first.
 */
package com.letv.dpkk.module.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.letv.dpkk.R;

class UpdateHandler extends Handler {
    final UpdateService service;

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread.
     * UpdateService creates this as a field of the service instance, so toasts and stopSelf run on
     * the service's main thread.
     */
    UpdateHandler(UpdateService service) {
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case UpdateService.MSG_UP_TO_DATE:
            if (!UpdateService.isSilent) {
                Toast.makeText(service, R.string.toast_update_to_date, Toast.LENGTH_SHORT).show();
            }
            break;
        case UpdateService.MSG_RESERVED_1:
            break;
        case UpdateService.MSG_RESERVED_2:
            break;
        case UpdateService.MSG_STOP_SERVICE:
            service.stopSelf();
            break;
        case UpdateService.MSG_UPDATE_FAILED:
            if (!UpdateService.isSilent) {
                Toast.makeText(service, R.string.toast_update_fail, Toast.LENGTH_SHORT).show();
            }
            break;
        case UpdateService.MSG_DOWNLOAD_FAILED:
            if (!UpdateService.isSilent) {
                Toast.makeText(service, R.string.toast_get_update_message_fail, Toast.LENGTH_SHORT).show();
            }
            break;
        case UpdateService.MSG_CHECK_START:
            if (!UpdateService.isSilent) {
                Toast.makeText(service, R.string.toast_update_check_start, Toast.LENGTH_LONG).show();
            }
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
