package com.letv.media.util;

import android.content.DialogInterface;

class ExitPlayDismissListener implements DialogInterface.OnClickListener {

	final TipType owner;
	
	ExitPlayDismissListener(TipType owner){
		this.owner = owner;
	}
     /**
      * Confirm button of the exit-play dialog; it also only closes the dialog.
      */
     public void onClick(DialogInterface paramDialogInterface,
             int paramInt)
     {
         paramDialogInterface.cancel();
     }
     
 }
