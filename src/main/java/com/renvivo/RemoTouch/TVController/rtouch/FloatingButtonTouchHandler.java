/*
 * Lets the user drag the menu button sideways and the whole bottom menu up and down, and treats a
 * touch without a drag as a menu toggle. ACTION_DOWN records the screen size, the finger position
 * and the starting right margin. ACTION_MOVE sets dragging once the finger travels 50 px, then
 * moves the button and the bar. ACTION_UP or CANCEL snaps the button to the nearer side, swaps the
 * matching side layout into bottomMenu at index 1 and binds its buttons again. Exit and settings
 * clicks from any of the three menu views arrive at onClick.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import com.letv.dpkk.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;

import com.renvivo.RemoTouch.TVController.cast.NativeEvent;
import com.renvivo.RemoTouch.TVController.cast.NativePlayer;
import com.renvivo.RemoTouch.TVController.cast.NativeSetup;

@SuppressLint("NewApi")
class FloatingButtonTouchHandler implements View.OnClickListener, View.OnTouchListener {
	Context context = null;
	Handler handler = null;
	private ImageButton dragButton;
	BottomMenu bottomMenu;
	RemoteLayoutManager menuListener;
	private View leftLayout;
	private View rightLayout;
	/**
	 * Added to the right-margin bounds and to the snapped values; at 0 these are the bare screen
	 * figures.
	 */
	private final int extraOffset = 0;
	private BottomMenu menuBar;

	private int screenWidth;
	private int screenHeight;
	private int buttonWidth;
	private int buttonHeight;
	private float downX;
	/**
	 * The right margin at ACTION_DOWN; each move adds the raw X distance to it.
	 */
	private int startRightMargin;
	private boolean dragging = false;
	private float downRawX = 0;
	private float downY = 0;
	public int mode = 0;
	/**
	 * True once a drag moves more than 50 px sideways without hitting a bound; it decides whether
	 * release plays the slide animation.
	 */
	boolean moved;

	/**
	 * Subtracted from the screen width to give the largest right margin a drag may reach.
	 */
	public int rightInset = 0;

	public FloatingButtonTouchHandler(Context context, Handler handler,
			BottomMenu bottomMenu, final RemoteLayoutManager menuListener) {
		moved = false;
		// Both side layouts are inflated once here and swapped in and out of bottomMenu on each
		// release; context must be an RtouchActivity.
		leftLayout = ((RtouchActivity) context).getLayoutInflater().inflate(
				R.layout.l_menubar_left, null);
		rightLayout = ((RtouchActivity) context).getLayoutInflater().inflate(
				R.layout.l_menubar_right, null);
		this.context = context;
		this.handler = handler;
		this.menuListener = menuListener;
		this.bottomMenu = bottomMenu;
		this.menuBar = (BottomMenu) bottomMenu
				.findViewById(R.id.bottomMenu);
		this.dragButton = (ImageButton) bottomMenu
				.findViewById(R.id.btn_menubar_drag);
		// the exit and settings buttons of both side layouts and of the one bottom_menu starts with
		for (View menu : new View[] { leftLayout, rightLayout, bottomMenu }) {
			menu.findViewById(R.id.btn_menubar_exit).setOnClickListener(this);
			menu.findViewById(R.id.btn_menubar_settings).setOnClickListener(this);
		}
	}

	/**
	 * Runs on every ACTION_DOWN: it rereads the display size, stores the button's layout size so
	 * release can restore it, and vibrates for 100 ms as touch feedback.
	 */
	private void captureScreenSize() {
		screenWidth = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		screenHeight = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getHeight();
		MarginLayoutParams origParams = (MarginLayoutParams) dragButton.getLayoutParams();
		buttonWidth = origParams.width;
		buttonHeight = origParams.height;
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE))
				.vibrate(100);
	}

	/**
	 * Slides the button from x pixels away from its laid-out place back to that place in 100 ms
	 * and keeps the end state; an x of 0 means it starts from the button's current X instead.
	 */
	private void animateToX(int x) {
	
		if (x == 0) {
			x = (int) this.dragButton.getX();
		}
		System.out.println(x);
		TranslateAnimation anim = new TranslateAnimation(x, 0, 0, 0);
		anim.setDuration(100);
		anim.setFillAfter(true);
		this.dragButton.startAnimation(anim);
	}

	private void sendMessage(int type, int value1, int value2) {
		Message msg = Message.obtain(handler);
		msg.what = type;
		msg.arg1 = value1;
		msg.arg2 = value2;
		msg.sendToTarget();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_menubar_exit:
			// The native mirroring parts are stopped and closed first, and only then does the
			// activity pause, release and finish.
			NativeSetup.RequestMirroringStop();
			NativePlayer.Destroy();
			NativeEvent.Close();
			NativeSetup.Close();
			((RtouchActivity) context).pauseAll();
			((RtouchActivity) context).releaseAll();
			((RtouchActivity) context).finish();
			break;
		case R.id.btn_menubar_settings:
			menuBar.toggleMenu(this.menuListener);
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			captureScreenSize();
			downRawX = event.getRawX();
			downX = event.getX();
			downY = event.getY();
			MarginLayoutParams origparams = (MarginLayoutParams) v
					.getLayoutParams();

			startRightMargin = origparams.rightMargin;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {

			// A release without a 50 px move, including a cancel, counts as a tap and toggles the
			// menu.
			if (!dragging) {
				menuBar.toggleMenu(this.menuListener);
				break;
			}

			MarginLayoutParams params = (MarginLayoutParams) dragButton
					.getLayoutParams();
			params.width = buttonWidth;
			params.height = buttonHeight;
			// A margin at either drag bound is mapped to a side value; a margin exactly at the
			// upper bound becomes screenWidth minus buttonWidth.
			if (params.rightMargin == 0) {
				params.rightMargin = 0 + this.extraOffset;
			} else if (params.rightMargin == (screenWidth - rightInset)
					+ this.extraOffset) {
				params.rightMargin = screenWidth - buttonWidth;
			} else {
				params.rightMargin += this.extraOffset;
			}
			// Keeps the bar on screen: its Y may be at most screenHeight minus the button height.
			if (this.bottomMenu.getY() > this.screenHeight
					- this.dragButton.getHeight()) {
				this.bottomMenu.setY(this.screenHeight
						- this.dragButton.getHeight());
			}
			// Padding is set to 0 when a drag starts, so after a drag the bar returns to Y 5
			// unless its Y is already 5 or less.
			if (this.bottomMenu.getPaddingBottom() == 0 && this.bottomMenu.getY() > 5){
				
				this.bottomMenu.setY(5);
			}
			// Index 1 holds the current side layout, so bottomMenu needs at least two children
			// here.
			this.bottomMenu.removeViewAt(1);
			// Example: with screenWidth 1080, a margin of 600 (at least 540) goes left with a
			// margin of 1080 minus the button width; a margin of 300 goes right with a margin of 5
			// and an offset of -300.
			int offset = 0;
			// snap the button to the nearer screen side
			if (Math.abs(params.rightMargin) >= screenWidth / 2) {
				dragButton.setTag("left");
				params.rightMargin = screenWidth - this.dragButton.getWidth();

				dragButton.setImageResource(R.drawable.close);
				this.bottomMenu.addView(this.leftLayout, 1);
			} else {
				dragButton.setImageResource(R.drawable.arrow);
				offset = 0-params.rightMargin;
				dragButton.setTag("right");
				this.bottomMenu.addView(this.rightLayout, 1);
				params.rightMargin = 5;
			}
			dragButton.setLayoutParams(params);
			// With an offset of -300 the button starts 300 px left of its new place, near where
			// the finger left it, and slides in; on the left side the offset stays 0, so the
			// current X is used.
			if(moved){
				animateToX(offset);
				moved = false;
			}
			// The side layout just inserted differs from the one removed, so both the menu
			// listener and the activity bind its buttons again.
			this.menuListener.bindButtons(this.bottomMenu);
			((RtouchActivity) context).bindButtons();
			dragging = false;
			break;
		}
		case MotionEvent.ACTION_MOVE: {

			// Distances are measured within the view from ACTION_DOWN; once either axis passes 50
			// px, dragging stays true until release.
			if ((Math.abs(downY - event.getY()) > 50)
					|| (Math.abs(downX - event.getX()) > 50)) {
				dragging = true;
				if (this.bottomMenu.getPaddingBottom() != 0) {

					this.bottomMenu.setPadding(0, 0, 0, 0);

				}
				// Only sideways travel arms the release animation.
				if (Math.abs(downX-event.getX())>50) {
					moved = true;
				}
			}

			if (dragging) {

				float diffX = downRawX - event.getRawX();

				MarginLayoutParams params = (MarginLayoutParams) dragButton
						.getLayoutParams();

				// Moving the finger left raises the margin: a start of 5 with raw X going from 900
				// to 700 gives 205.
				params.rightMargin = (int) diffX + startRightMargin;
				// The limits are 0 up to screenWidth minus rightInset, then screenWidth minus the
				// button width minus 20; hitting a limit clears moved, so release does not
				// animate.
				if (params.rightMargin > (screenWidth - rightInset)
						+ this.extraOffset) {
					params.rightMargin = (screenWidth - rightInset)
							+ this.extraOffset;
					moved = false;
				} else if (params.rightMargin < 0) {
					params.rightMargin = 0;
					moved = false;
				}
				if (params.rightMargin > screenWidth
						- this.dragButton.getWidth() - 20) {
					params.rightMargin = screenWidth
							- this.dragButton.getWidth() - 20;
					moved = false;
				}
				dragButton.setLayoutParams(params);

				// Adds the finger's Y within the touched view to the bar's Y on every move event.
				float menuY = this.bottomMenu.getY() + event.getY();
				this.bottomMenu.setY(menuY);

			}

			break;
		}

		}

		// Every event is consumed, so the view's own touch handling does not run.
		return true;
	}
}
