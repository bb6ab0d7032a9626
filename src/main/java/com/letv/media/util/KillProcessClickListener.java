/*
 * Dialog click handler that kills the app's own process, whichever button was pressed.
 */
package com.letv.media.util;

import android.content.DialogInterface;

class KillProcessClickListener implements
		android.content.DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
