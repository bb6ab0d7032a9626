package com.letv.media.util;

import android.content.DialogInterface;

 class ExitPlayCancelListener implements DialogInterface.OnClickListener{
    
	final TipType owner;
	ExitPlayCancelListener(TipType owner){
		this.owner = owner;
	}
     /**
      * Cancel button of the exit-play dialog; only closes the dialog.
      */
     public void onClick(DialogInterface paramDialogInterface,
             int paramInt)
     {
         paramDialogInterface.cancel();
     }
     
 }
