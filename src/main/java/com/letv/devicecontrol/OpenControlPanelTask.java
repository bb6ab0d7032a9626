/*
 * Runnable posted by MainUI after the splash delay; it starts the control panel activity, using
 * the static application context as the intent's package context.
 */
package com.letv.devicecontrol;

import android.content.Intent;

import com.letv.dpkk.module.activity.LetvControlPanel;

class OpenControlPanelTask implements Runnable {
    final MainUI mainUi;

    OpenControlPanelTask(MainUI mainUi) {
        this.mainUi = mainUi;
    }

    @Override
    public void run() 
    {
        Intent intent = new Intent();
        intent.setClass(MainUI.appContext, LetvControlPanel.class);
        mainUi.startActivity(intent);
    }
}
