package com.renvivo.RemoTouch.TVController.rtouch;

import android.view.MotionEvent;
import android.view.View;

class TouchBlocker
  implements View.OnTouchListener
{
  final RemoteLayoutManager owner;

  TouchBlocker(RemoteLayoutManager paramRemoteLayoutManager)
  {
    this.owner = paramRemoteLayoutManager;
  }

  /**
   * Returning true consumes every touch, so nothing beneath the overlay receives it.
   */
  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    return true;
  }
}
