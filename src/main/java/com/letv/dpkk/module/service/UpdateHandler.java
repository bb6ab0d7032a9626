package com.letv.dpkk.module.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.letv.dpkk.R;

class UpdateHandler extends Handler {
    final UpdateService service;

    UpdateHandler(UpdateService service) {
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            if (!UpdateService.isSilent) {
                Toast.makeText(service, R.string.toast_update_to_date, Toast.LENGTH_SHORT).show();
            }
            break;
        case 1:
            break;
        case 2:
            break;
        case 3:
            service.stopSelf();
            break;
        case 4:
            if (!UpdateService.isSilent) {
                Toast.makeText(service, R.string.toast_update_fail, Toast.LENGTH_SHORT).show();
            }
            break;
        case 5:
            if (!UpdateService.isSilent) {
                Toast.makeText(service, R.string.toast_get_update_message_fail, Toast.LENGTH_SHORT).show();
            }
            break;
        case 6:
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
