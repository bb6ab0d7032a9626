/*
 * Turns the horizontal AbsSeekBar into a vertical one. It swaps width and height when measuring
 * and on size changes, and draws on a canvas rotated by -90 degrees. Touches are handled here
 * rather than by the base: the y coordinate maps to progress with the bottom as 0 and the top as
 * max. Each down, move and up sets the progress, positions a thumb given through setThumb, and
 * notifies this class's own listener type. Down and up also bracket the gesture with start- and
 * stop-tracking calls, and cancel only stops tracking.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsSeekBar;

/**
 * 垂直方向的SeekBar
 */
public class VerticalSeekBar extends AbsSeekBar {

    private Drawable thumb;
	private VerticalSeekBarListener seekBarListener;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onDraw(Canvas c) {
        // Draw rotated by -90 degrees
        c.rotate(-90);
        // Rotating -90 degrees and then shifting by -height maps the base's horizontal track onto
        // the view. The base's x = 0 lands at the bottom and x = height at the top, matching the
        // touch mapping.
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measures as if horizontal with the specs swapped, and the result is swapped
        // back. A base result of 200 by 40 becomes a view 40 wide and 200 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The sizes are passed swapped, so the base fits its track and thumb to a width equal to
        // this view's height.
        super.onSizeChanged(h, w, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so the touch is not consumed here.
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                onStartTrackingTouch();
                updateProgressFromTouch(event);
                applyProgress((float) getProgress() / getMax(), true);
                break;

            case MotionEvent.ACTION_MOVE:
                updateProgressFromTouch(event);
                // Once the finger moves, the parent is asked not to intercept, so a scrolling
                // parent does not take over the drag.
                disallowParentIntercept();
                // Down, moves and up report progress to the listener, always with fromUser true.
                applyProgress((float) getProgress() / getMax(), true);
                break;

            case MotionEvent.ACTION_UP:
                updateProgressFromTouch(event);
                applyProgress((float) getProgress() / getMax(), true);
                onStopTrackingTouch();
                setPressed(false);
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                onStopTrackingTouch();
                setPressed(false);
                invalidate();
                break;
        }

        // While enabled, every action consumes the event, including ones with no case here.
        return true;
    }

	   private void disallowParentIntercept() {
			if (getParent() != null){
			   getParent().requestDisallowInterceptTouchEvent(true);
			}
		}

    /**
     * Function:positionThumb
    功能:根据结合位置来获得要设置的Thumb其相应的坐标值
    得到的是与“x轴平行的最小的矩形”的边框的左上角与右下角的坐标值
     *
     * @param right  
     */
    	private void positionThumb(int right, Drawable thumb, float scale, int gap) {
        // The usable length is right minus horizontal padding minus the thumb width, plus twice
        // the thumb offset. The thumb's left edge is scale times that length. With right 300, 10
        // px padding on each side, a 20 px thumb, zero offset and scale 0.5, the thumb starts at
        // 130.
        int available = right - getPaddingLeft() - getPaddingRight();

        final int thumbWidth = thumb.getIntrinsicWidth();
        final int thumbHeight = thumb.getIntrinsicHeight();
        available -= thumbWidth;

        // The extra space for the thumb to move on the track
        available += getThumbOffset() * 2;

        final int thumbPos = (int) (scale * available);

        final int topBound, bottomBound;
        // Integer.MIN_VALUE means the thumb keeps its current top and bottom. Any other gap
        // becomes the top, with the intrinsic height below it.
        if (gap == Integer.MIN_VALUE) {
            Rect oldBounds = thumb.getBounds();
            topBound = oldBounds.top;
            bottomBound = oldBounds.bottom;
        } else {
            topBound = gap;
            bottomBound = gap + thumbHeight;
        }

        thumb.setBounds(thumbPos, topBound, thumbPos + thumbWidth, bottomBound);
    }

	/**
	 * 根据触摸事件来更新进度
	 * @param event
	 */
	private void updateProgressFromTouch(MotionEvent event) {

		// Maps y between the padding edges to a 0..1 scale and clamps touches beyond them. With
		// height 220, 10 px top and bottom padding, max 100 and y 60, scale is (220 - 10 - 60) /
		// 200 = 0.75 and progress is 75.
		final int height = getHeight();
		final int available = height - getPaddingBottom() - getPaddingTop();
		final int y = (int) event.getY();

		float scale;
		float progress;

		progress = 0;

		if (y > height - getPaddingBottom()) {
			scale = 0f;
		} else if (y < getPaddingTop()) {
			scale = 1f;
		} else {
			scale = (float) (height - getPaddingBottom() - y) / available;
		}

		final int max = getMax();
		progress += scale * max;

		// The float is truncated, so 74.9 becomes 74.
		setProgress((int) progress);
	}

	void onStartTrackingTouch() {
		if (seekBarListener != null) {
			seekBarListener.onStartTrackingTouch(this);
		}
	}
	
	/**
	 * Function:applyProgress
	 * 功能:设置Drawable，用来调整SeekBar的位置，并通知各个监听器
	 *
	 * @param scale
	 * @param fromUser
	 */
	   void applyProgress(float scale, boolean fromUser) {
	        // The thumb moves only when one was set through setThumb. The listener, when set,
	        // hears getProgress, whatever scale was passed.
	        final Drawable thumb = this.thumb;
	        if (thumb != null) {    //跟新Thumb的大小
	            // The view's height is passed as the track's extent because the track runs along
	            // the height.
	            positionThumb(getHeight(), thumb, scale, Integer.MIN_VALUE);
	            invalidate();
	        }

	        if (seekBarListener != null) {	//通知进度更新监听器
	        	seekBarListener.onProgressChanged(this, getProgress(),
	                    fromUser);
	        }
	    }

	void onStopTrackingTouch() {
		if (seekBarListener != null) {
			seekBarListener.onStopTrackingTouch(this);
		}
	}

	public void setOnSeekBarChangeListener(
			VerticalSeekBarListener seekBarListener) {
		this.seekBarListener = seekBarListener;
	}

	@Override
	public void setThumb(Drawable thumb) {
		// The thumb is also kept here because applyProgress positions it directly.
		this.thumb = thumb;
		super.setThumb(thumb);
	}

}
