/*
 * Adds nothing of its own: every chained call is AlertDialog.Builder's, with the given context.
 */
package com.letv.dpkk.common.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's confirmation dialogs (TipType): a platform AlertDialog.Builder, whose setMessage,
 * setNegativeButton, setPositiveButton and create the callers chain.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {
	public AlertDialogBuilder(Context context) {
		super(context);
	}
}
