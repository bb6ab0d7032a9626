/*
 * A down sets the origin, each move emits whole steps and shifts the origin by exactly those
 * steps, and up or cancel clears the pressed look.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical strip that works as a mouse wheel: each STEP_DP of finger travel up or down is one
 * wheel step, reported to the MouseActionListener with 0 (up) or 1 (down). The strip shows
 * itself pressed while touched.
 */
public class MouseWheelGestureView extends View {
	private static final float STEP_DP = 24;
	private final int step;
	private float lastY;
	private MouseActionListener listener;

	public MouseWheelGestureView(Context context) {
		this(context, null);
	}

	public MouseWheelGestureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 24 dp rounded to pixels, 72 at density 3, and at least 1 so the loop below ends.
		step = Math.max(1, (int) (STEP_DP * context.getResources().getDisplayMetrics().density + 0.5f));
	}

	public void setMouseActionListener(MouseActionListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			setPressed(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Whole steps only; the rest of the travel counts toward the next step.
			while (Math.abs(event.getY() - lastY) >= step) {
				// With step 72, a move from 100 to 250 gives two down steps, leaving lastY at 244.
				boolean up = event.getY() < lastY;
				lastY += up ? -step : step;
				if (listener != null) {
					listener.mouseAction(this, up ? 0 : 1);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setPressed(false);
			break;
		default:
			break;
		}
		// Every event is consumed, so the moves after the down keep coming here.
		return true;
	}
}
