/*
 * Applies messages posted from worker threads to the RtouchActivity on this handler's thread,
 * switching on msg.what to change connection flags, dialogs, toasts and the RemoteLayoutManager's
 * buttons, menu and info view. Code 32 adds a device to sessionManager, 33 acts on the device
 * count, 34 and 36 pass a connection result to onConnectResult, and 39, 44 and 45 apply status
 * values from arg1. The flags it reads and writes (initialized, mirroringStarted, statusShown,
 * mirroringStopped, gSensorEnabled) live on the activity and are shared with the threads that post
 * here.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import com.letv.dpkk.R;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.WeakReference;

class ActivityMessageHandler extends Handler {
    /**
     * Held weakly so queued messages do not keep a finished activity alive.
     */
    WeakReference<RtouchActivity> activityRef;

    ActivityMessageHandler(RtouchActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        RtouchActivity activity = activityRef.get();
        // A message that outlives its collected activity has nothing left to update.
        if (activity == null) {
            return;
        }
        // Codes not listed here reach default and are ignored.
        switch (msg.what) {
            case 0:
                activity.setupPreview();
                break;
            case 4096:
                activity.startWorkers();
                break;
            case 4097:
                // A search dialog is opened here only when initialized and none is open, but
                // showSearchDialog(true) is called again at the end of this case either way.
                if (activity.initialized) {
                    if (activity.searchDialog == null) {
                        activity.showSearchDialog(true);
                    }
                }
                activity.mirroringStarted = false;
                activity.initialized = false;
                activity.displayLayout.disableButtons();
                activity.displayLayout.refreshMenu(true);
                if (activity.connectingDialog != null) {
                    activity.connectingDialog.dismiss();
                }
                Toast.makeText(activity, activity.getString(R.string.server_not_connected), Toast.LENGTH_SHORT).show();
                activity.displayLayout.toggleInfo(true);
                activity.showSearchDialog(true);
                break;
            case 32:
                // arg1 and obj.toString() are passed to addDevice, so obj must be non-null for
                // this code.
                activity.sessionManager.addDevice(msg.arg1, msg.obj.toString());
                if (activity.searchDialog != null) {
                    activity.searchDialog.refresh();
                }
                break;
            case 33:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                // One device connects straight to entry 0. Zero devices branch on initialized and
                // statusShown. Two or more devices open the search dialog, but only while
                // initialized and with none open.
                int count = activity.sessionManager.getDeviceCount();
                if (count == 1) {
                    activity.onConnectResult(activity.sessionManager.getDeviceAddress(0), activity.sessionManager.getDeviceInfo(0), activity.sessionManager.getDeviceState(0));
                } else {
                    if (count == 0) {
                        if (activity.initialized) {
                            // Example: while initialized, the first empty result shows the tip,
                            // calls startWorkers and sets statusShown; the next empty result finds
                            // statusShown true and takes the network-lost path.
                            if (activity.statusShown) {
                                activity.displayLayout.disableButtons();
                                activity.displayLayout.refreshMenu(true);
                                if (activity.searchDialog == null) {
                                    activity.showSearchDialog(true);
                                }
                                Toast.makeText(activity, activity.getString(R.string.network_lost), Toast.LENGTH_SHORT).show();
                                activity.showSearchDialog(false);
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.tip_user_tvclient), Toast.LENGTH_SHORT).show();
                                activity.startWorkers();
                                activity.statusShown = true;
                            }
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.network_lost), Toast.LENGTH_SHORT).show();
                            activity.displayLayout.toggleInfo(true);
                            activity.showSearchDialog(true);
                        }
                    } else {
                        if (activity.initialized) {
                            if (activity.searchDialog == null) {
                                // showSearchDialog(false) must leave searchDialog assigned,
                                // because refresh is called on it on the next line.
                                activity.showSearchDialog(false);
                                activity.searchDialog.refresh();
                            }
                            activity.initialized = false;
                        }
                    }
                }
                break;
            case 34:
                // obj is split on "/": field 0 is the address and field 1 the info, so "host/name"
                // gives "host" and "name"; obj must contain at least one "/".
                activity.onConnectResult(msg.obj.toString().split("/")[0], msg.obj.toString().split("/")[1], msg.arg1);
                break;
            case 35:
                // Status text is only logged once ready is set; before that it is dropped.
                if (activity.ready) {
                    Log.d("Message", msg.obj.toString());
                }
                break;
            case 36:
                // The address is always the stored serverAddress; the message carries only the
                // info in obj and the state in arg1.
                activity.onConnectResult(activity.serverAddress, msg.obj.toString(), msg.arg1);
                break;
            case 37:
                if (activity.connectingDialog != null) {
                    activity.connectingDialog.dismiss();
                }
                // initialized is cleared before startMirroring, so later 33 and 4097 messages take
                // their not-initialized branches.
                activity.initialized = false;
                activity.startMirroring();
                activity.displayLayout.enableButtons();
                break;
            case 44:
                activity.displayConfig.level = msg.arg1;
                activity.displayConfig.applyLevel(msg.arg1);
                // falls through to the status handling below
            case 39:
                // 65 turns sound and buttons on and hides the info view, while 64 and 66 turn them
                // off and show it. Only 64 and 65 toast obj; any other arg1 toasts obj when it is
                // non-null.
                if (msg.arg1 == 65) {
                    Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    activity.setSoundPlaying(true);
                    activity.mirroringStopped = false;
                    activity.displayLayout.toggleInfo(false);
                    activity.displayLayout.enableButtons();
                } else if (msg.arg1 == 64) {
                    Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    activity.setSoundPlaying(false);
                    activity.mirroringStopped = true;
                    activity.displayLayout.toggleInfo(true);
                    activity.displayLayout.disableButtons();
                } else if (msg.arg1 == 66) {
                    activity.setSoundPlaying(false);
                    activity.mirroringStopped = true;
                    activity.displayLayout.toggleInfo(true);
                    activity.displayLayout.disableButtons();
                } else if (msg.obj != null) {
                    Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 45:
                // gSensorEnabled becomes true only for arg1 16 while sound is playing. Every other
                // path clears it.
                if (msg.arg1 == 16) {
                    if (activity.soundPlaying) {
                        activity.gSensorEnabled = true;
                        Toast toast = Toast.makeText(activity, "G-Sonsor已开启", 3000);
                        toast.show();
                    } else {
                        activity.gSensorEnabled = false;
                        Toast toast = Toast.makeText(activity, "G-Sonsor未开启", 3000);
                        toast.show();
                    }
                } else {
                    activity.gSensorEnabled = false;
                }
                break;
            default:
                break;
        }
    }
}
