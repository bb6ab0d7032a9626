/*
 * Keeps at most one notice dialog in a static field and closes any earlier dialog before showing
 * the next. The waiting spinner itself is shown and closed through AppUtils.
 */
package com.letv.media.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.letv.dpkk.R;

/**
 * The one dialog the settings screen shows while it clears the cache: a waiting spinner, then a
 * "cleared" notice, then nothing. Showing one closes the other.
 */
public class DialogUtil {
	/**
	 * The notice shown by showRetryDialog, or null. Holding it lets dismissDialog close it from
	 * any caller.
	 */
	private static Dialog dialog;

	public static void showWaitingDialog(Context context) {
		dismissDialog();
		AppUtils.showProgressDialog(context, context.getString(R.string.loading_clean_cache), false);
	}

	/**
	 * Tells that the cache is cleared; the caller closes it with dismissDialog.
	 */
	public static void showRetryDialog(Context context) {
		dismissDialog();
		dialog = new AlertDialog.Builder(context).setMessage(R.string.chche_clean_sucess).create();
		dialog.show();
	}

	public static void dismissDialog() {
		AppUtils.dismissProgressDialog();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Cleared even when the dialog was no longer showing, so the next call starts with nothing
		// held.
		dialog = null;
	}
}
