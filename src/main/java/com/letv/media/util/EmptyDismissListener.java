/*
 * Dismiss listener whose callback does nothing; AppUtils attaches it to its progress dialog.
 */
package com.letv.media.util;

import android.content.DialogInterface;

class EmptyDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
