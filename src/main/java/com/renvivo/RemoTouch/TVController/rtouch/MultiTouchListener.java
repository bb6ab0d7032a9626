/*
 * Forwards finger touches on the view to the activity's sendScaledTouch while mirroring is not
 * stopped, one call per affected pointer with its id, coordinates, index and pointer count. Ups,
 * pointer-ups and cancels go out as ACTION_UP for the acting pointer, downs and pointer-downs go
 * out as ACTION_DOWN, and a move sends every pointer.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.view.MotionEvent;
import android.view.View;

class MultiTouchListener implements View.OnTouchListener {
	final RtouchActivity activity;

	MultiTouchListener(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (!this.activity.mirroringStopped ) {
			switch (action & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP: {
				// Example: action 0x0106 gives the index (0x0106 & 0xff00) >> 8 = 1 and the masked
				// action 6, a pointer-up for index 1; a cancel is reported the same way, as an up.
				int pointer = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;

				int fingerId = event.getPointerId(pointer);
				int numPointers = event.getPointerCount();
				if (fingerId != MotionEvent.INVALID_POINTER_ID) {
					float x = event.getX(pointer);
					float y = event.getY(pointer);
					activity.sendScaledTouch(fingerId,
							MotionEvent.ACTION_UP, x, y,
							pointer, numPointers);
				}
				break;
			}

			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN: {

				int pointer = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;

				int fingerId = event.getPointerId(pointer);

				int numPointers =  event.getPointerCount();

				if (fingerId != MotionEvent.INVALID_POINTER_ID) {
					float x = event.getX(pointer);
					float y = event.getY(pointer);
					activity.sendScaledTouch(fingerId,
							MotionEvent.ACTION_DOWN, x, y,
							pointer, numPointers);
				}
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				int numPointers = event.getPointerCount();

				for (int i = 0; i < numPointers; i++) {
					int pointer = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
					int fingerId = event.getPointerId(i);

					if (fingerId != MotionEvent.INVALID_POINTER_ID) {
						float x = event.getX(i);
						float y = event.getY(i);
						// For a move the index bits are 0, so action equals ACTION_MOVE.
						activity.sendScaledTouch(fingerId, action,
								x, y, i, numPointers);
					}
				}
				break;
			}
			}
		}
		// Events are consumed even while mirroring is stopped.
		return true;
	}
}
