/*
 * Turns each confirmed single tap on the control view into a short tap animation centred on the
 * finger, then passes the tap on to the view's listener if one is set. The animation is set as the
 * image view's background and started, and a hide task is posted for 450 ms later. The image view
 * is then moved and resized so its frame sits under the touch point. Scrolls get only the default
 * handling.
 */
package com.letv.dpkk.common.widget;

import android.graphics.drawable.AnimationDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.letv.dpkk.R;

class ControlViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ControlView controlView;
	final int startOffset;

	ControlViewGestureListener(ControlView controlView) {
		this.controlView = controlView;
		startOffset = 0;
	}

	// 手指在触屏上滑动时触发
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	// 单击触屏时触发
	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		// 显示随手点动画
		controlView.imageView.setBackgroundResource(R.drawable.controlview_tap_anim);
        AnimationDrawable tapAnimation = (AnimationDrawable) controlView.imageView.getBackground();
        tapAnimation.start();
        // The task gets this listener and runs 450 ms later on the view's message queue, while the
        // animation keeps playing.
        controlView.postDelayed(new HideTapAnimationTask(this), 450);

     // 随手点动画容器位置
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) controlView.imageView.getLayoutParams();
        // 手指触点位移
        params.leftMargin = (int) event.getX() - tapAnimation.getIntrinsicWidth() / 2;
        // This centres the image on the touch point. For a 60 px wide frame and a tap at x = 200,
        // leftMargin is 200 - 30 = 170.
        params.topMargin = (int) event.getY() - tapAnimation.getIntrinsicHeight() / 2;
        // 动画容器大小
        params.width = tapAnimation.getIntrinsicWidth();
        params.height = tapAnimation.getIntrinsicHeight();
        // Handing the edited params back through updateViewLayout is what makes the new margins
        // and size take effect.
        controlView.updateViewLayout(controlView.imageView, params);

		if (controlView.listener != null)
			controlView.listener.onSingleTapConfirmed(event);
		return super.onSingleTapConfirmed(event);
	}

}
