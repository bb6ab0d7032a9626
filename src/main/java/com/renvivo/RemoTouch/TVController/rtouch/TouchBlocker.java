/*
 * Touch listener that returns true for every event, consuming it so the overlay's touches do not
 * reach the views beneath.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.view.MotionEvent;
import android.view.View;

class TouchBlocker
  implements View.OnTouchListener
{
  final RemoteLayoutManager owner;

  TouchBlocker(RemoteLayoutManager owner)
  {
    this.owner = owner;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    return true;
  }
}
