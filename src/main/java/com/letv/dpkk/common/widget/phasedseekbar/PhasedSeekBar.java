/*
 * A custom View that measures, lays out and hit-tests its slots from an ImageArrayAdapter.
 * onTouchEvent tracks touchedPosition while the finger is down and calls setPosition on release.
 * onDraw sets each drawable's state from touchedPosition and position.
 */
package com.letv.dpkk.common.widget.phasedseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of a few fixed positions, one image each from its ImageArrayAdapter, laid side by side in
 * equal slots. The selected image shows its selected state and the one under the finger its pressed
 * state. Lifting the finger selects the slot under it; a new position is told to the listener.
 */
public class PhasedSeekBar extends View {
	/**
	 * Every draw sets exactly one of these three state sets on each image; the empty array is the
	 * plain state.
	 */
	private static final int[] STATE_SELECTED = { android.R.attr.state_selected };
	private static final int[] STATE_PRESSED = { android.R.attr.state_pressed };
	private static final int[] STATE_NORMAL = {};
	private ImageArrayAdapter adapter;
	private PositionListener listener;
	/**
	 * Starts at 0 and is never checked against the adapter's count.
	 */
	private int position;
	/** Slot under the finger, or -1 when not touched. */
	private int touchedPosition = -1;

	public PhasedSeekBar(Context context) {
		super(context);
	}

	public PhasedSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ImageArrayAdapter adapter) {
		this.adapter = adapter;
		// The measured size is built from the images' intrinsic sizes, so a new adapter needs a
		// new layout pass.
		requestLayout();
		invalidate();
	}

	public void setListener(PositionListener listener) {
		this.listener = listener;
	}

	/**
	 * Selects the position and tells the listener, so what the bar shows and what the listener
	 * switched stay the same.
	 */
	public void setPosition(int position) {
		this.position = position;
		invalidate();
		// When called from code, this tells the listener even if the position is unchanged; touch
		// calls it only on a change.
		if (listener != null) {
			listener.onPositionChanged(position);
		}
	}

	/** The slot under x, kept inside 0..count-1. */
	private int positionAt(float x) {
		int count = adapter.getCount();
		int inner = getWidth() - getPaddingLeft() - getPaddingRight();
		// Example: inner width 300 with 3 images and x = 250 gives 250 * 3 / 300 = 2.5, truncated
		// to slot 2. An x left of the padding becomes 0 and an x past the right edge becomes count
		// - 1 through the clamp.
		int slot = inner > 0 ? (int) ((x - getPaddingLeft()) * count / inner) : 0;
		return Math.max(0, Math.min(count - 1, slot));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false on the down event without images means the bar receives no further
		// events of that gesture.
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			touchedPosition = positionAt(event.getX());
			break;
		case MotionEvent.ACTION_UP:
			// The pressed look is cleared before selecting, so the new position draws as selected.
			touchedPosition = -1;
			int selected = positionAt(event.getX());
			if (selected != position) {
				setPosition(selected);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			touchedPosition = -1;
			break;
		default:
			break;
		}
		// Redrawing after every event makes the pressed image follow the finger.
		invalidate();
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (adapter == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = 0;
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			Drawable item = adapter.getItem(i);
			// An image without an intrinsic width (-1) adds nothing. The width is the sum of the
			// images, the height the tallest one.
			width += Math.max(0, item.getIntrinsicWidth());
			height = Math.max(height, item.getIntrinsicHeight());
		}
		width += getPaddingLeft() + getPaddingRight();
		height += getPaddingTop() + getPaddingBottom();
		// resolveSize fits the wanted size into the limits the parent gave.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		int count = adapter.getCount();
		int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		// Integer division leaves leftover pixels unused at the right. Example: an inner width of
		// 301 with 3 images gives slots of 100.
		int slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / count;
		for (int i = 0; i < count; i++) {
			Drawable item = adapter.getItem(i);
			// Each image keeps its own size, shrunk to the slot if larger, centred in the slot.
			int w = item.getIntrinsicWidth() > 0 ? Math.min(item.getIntrinsicWidth(), slot) : slot;
			int h = item.getIntrinsicHeight() > 0 ? Math.min(item.getIntrinsicHeight(), innerHeight) : innerHeight;
			int left = getPaddingLeft() + i * slot + (slot - w) / 2;
			int top = getPaddingTop() + (innerHeight - h) / 2;
			item.setBounds(left, top, left + w, top + h);
			// Pressed wins over selected, so the slot under the finger shows pressed even when it
			// is the selected one.
			item.setState(i == touchedPosition ? STATE_PRESSED : i == position ? STATE_SELECTED : STATE_NORMAL);
			item.draw(canvas);
		}
	}
}
