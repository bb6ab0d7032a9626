/*
 * A vertical slider whose square thumb, drawn with a StateListDrawable, follows the finger and
 * returns to the vertical center on release. onMeasure sizes the view and builds both the centered
 * thumb rectangle and the three touch zones. positionThumb, resetThumb and onDraw need that
 * rectangle, which does not exist before the first measure. A press counts only inside a touch
 * zone: it switches the drawable to its pressed state, moves the thumb and starts an
 * AutoMiddleTask, which release cancels. Every touch event also posts a DotAutoMiddleRunnable
 * after a delay that depends on the event.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.letv.dpkk.R;

import java.util.ArrayList;
import java.util.List;

public class DotAutoMiddleView extends View {
	private static String viewTag = "middleview/0";
	private Drawable thumbDrawable;
	private List<Rect> hitRects = new ArrayList<Rect>(3);
	private int centerY;
	private String plusLabel = "+", minusLabel = "-";
	private int textHeight;
	private boolean flag;
	private long pressTime;
	private Vibrator vibrator;
	private Paint fillPaint;
	private Paint shadowPaint;
	private Paint textPaint;
	private static boolean debugEnabled = true;
	private AutoMiddleTask task;
	private long delay = 0;
	private StateListDrawable stateDrawable;
	private boolean pressed;
	private DotPlaceChangeListener dotListener;
	private float touchY;
	private int thumbLength;
	int range = 100;
	private static float thumbSize = 30;
	Rect thumbRect;

	public DotAutoMiddleView(Context context) {
		this(context, null);
	}
	private String text;
	private float textSize;
	private final int[] attrs = new int[]{android.R.attr.text,android.R.attr.textSize,android.R.attr.background};
	public DotAutoMiddleView(Context context, AttributeSet attrsSet) {
		super(context, attrsSet);
		TypedArray a=context.obtainStyledAttributes(attrsSet, attrs);
		textSize=a.getDimension(1, 22);
		text=a.getText(0)==null?"":a.getText(0).toString();
		a.recycle();
		a = context.obtainStyledAttributes(attrsSet, R.styleable.DotMeddiumBar);
		// onTouchEvent calls setState on this without a null check, so the styleable's drawable
		// must be a StateListDrawable.
		stateDrawable =(StateListDrawable) a.getDrawable(R.styleable.DotMeddiumBar_meddium_bar_drawable);
		// thumbSize is static, so each inflated instance overwrites the shared value, and the last
		// value read becomes the next instance's default.
		thumbSize=a.getDimension(R.styleable.DotMeddiumBar_meddium_bar_dot_radius, thumbSize);
		a.recycle();
		initPaints();
	}

	private void initPaints() {
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Style.FILL);
		fillPaint.setColor(Color.parseColor("#fbfbfb"));
		shadowPaint = new Paint();
		shadowPaint.setAntiAlias(true);
		shadowPaint.setStyle(Style.FILL);
		shadowPaint.setARGB(125, 0, 0, 0);
		shadowPaint.setStrokeWidth(1.0F);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Style.FILL);
		textPaint.setTextSize(28.0F);
		textPaint.setColor(Color.BLACK);
		FontMetrics fontMetrics = textPaint.getFontMetrics();
		// Full line height of the 28 px text: descent minus the negative ascent, rounded up.
		textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
	}

	/**
	 * Centers the thumb on eventY, then clamps it inside the view. With height 300 and a 60 px
	 * thumb, eventY 290 gives 260..320, which is clamped to 240..300, and eventY 10 gives top 0
	 * and bottom 60.
	 */
	private void positionThumb(float eventY) {
		this.thumbRect.top = ((int) eventY - this.thumbLength / 2);
		if (this.thumbRect.top <= 0) {
			this.thumbRect.top = 0;
		}
		this.thumbRect.bottom = (this.thumbRect.top + this.thumbLength);
		if (this.thumbRect.bottom >= getHeight()) {
			this.thumbRect.bottom = getHeight();
			this.thumbRect.top = (this.thumbRect.bottom - this.thumbLength);
		}
	}

	/**
	 * Touch zones for a 60 x 300 view: top 0..30, bottom 270..300 and a middle band 90..210, all
	 * full width. hitTest accepts a point in any of them.
	 */
	private void buildHitRects(int width, int height) {
		hitRects.clear();
		Rect topHitRect = new Rect(0, 0, width, this.thumbLength / 2);
		Rect bottomHitRect = new Rect(0, height - this.thumbLength / 2, width, height);
		Rect middleHitRect = new Rect(0, height / 2 - this.thumbLength, width, height / 2 + this.thumbLength);
		hitRects.add(topHitRect);
		hitRects.add(bottomHitRect);
		hitRects.add(middleHitRect);
	}

	final void notifyDotPlaceChanged(View v, boolean up, boolean start) {
		// Does nothing when no listener is set.
		if (this.dotListener != null) {
			this.dotListener.onDotPlaceChangeListener(v, up, start);
		}
	}

	private boolean hitTest(MotionEvent event) {
		for (Rect rect : hitRects) {
			if (rect.contains((int) event.getX(), (int) event.getY())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * EXACTLY keeps the spec size. AT_MOST takes the smaller of spec and minimum (spec 200 with
	 * minimum 60 gives 60). UNSPECIFIED uses the minimum.
	 */
	private int resolveMeasureSize(int size, int measureSize) {
		int result = MeasureSpec.getSize(size);
		int mode = MeasureSpec.getMode(size);
		switch (mode) {
		case MeasureSpec.EXACTLY:
			break;
		case MeasureSpec.AT_MOST:
			result = Math.min(result, measureSize);
			break;
		default:
			result = measureSize;
		}
		return result;
	}

	private void startAutoTask() {
		// The previous task is stopped and cancelled before a new one replaces it.
		cancelAutoTask();
		task = new AutoMiddleTask(this);
		task.execute();
	}

	private void resetThumb(MotionEvent event) {
		// Snaps the thumb back to the center computed in onMeasure. The event is not read.
		this.thumbRect.top = (this.centerY - this.thumbLength / 2);
		this.thumbRect.bottom = (this.centerY + this.thumbLength / 2);
		cancelAutoTask();
	}

	private void cancelAutoTask() {
		if (task != null) {
			task.stop();
			task.cancel(true);
		}
	}

	private void dragThumb(MotionEvent event) {
		float eventY = event.getY();
		float edgeDistance = 0;
		if ((eventY - touchY) > 0 && eventY < getHeight()) {// down
			edgeDistance = getHeight() - eventY;
		} else if (eventY > 0) {
			edgeDistance = eventY;
		}
		float ratio = (getHeight() / 2) / (edgeDistance == 0 ? getHeight() / 2 : edgeDistance);
		positionThumb(eventY);
		touchY = eventY;
	}

	private void beginDrag(MotionEvent event) {
		// The thumb jumps to the touch point at once, before any move event.
		this.touchY = event.getY();
		positionThumb(this.touchY);
		this.pressTime = SystemClock.elapsedRealtime();
		startAutoTask();
	}

	final View getThisView() {
		return this;
	}

	public void setLabels(String plus, String minus) {
		this.plusLabel = plus;
		this.minusLabel = minus;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.stateDrawable != null) {
			this.stateDrawable.setBounds(this.thumbRect);
			this.stateDrawable.draw(canvas);
		}
	}

	@Override
	protected void onMeasure(int wSize, int hSize) {
		super.onMeasure(wSize, hSize);
		int wMeasureSize = getSuggestedMinimumWidth();
		int hMeasureSize = getSuggestedMinimumHeight();
		int width = resolveMeasureSize(wSize, wMeasureSize);
		int height = resolveMeasureSize(hSize, hMeasureSize);
		setMeasuredDimension(width, height);
		// The thumb is square, with a side equal to the measured width.
		this.thumbLength = width;
		this.centerY = (height / 2);
		// A fresh rectangle is made on each measure, so a remeasure puts the thumb back at the
		// center.
		this.thumbRect = new Rect();
		this.thumbRect.left = 0;
		this.thumbRect.right = width;
		this.thumbRect.top = (this.centerY - this.thumbLength / 2);
		this.thumbRect.bottom = (this.centerY + this.thumbLength / 2);
		// Prints on every measure while the static debugEnabled stays true.
		if (debugEnabled) {
			System.out.println("DotAutoMiddleVIew.onMeasure()>>>>mDotRect = " + this.thumbRect + "::getHeight() = " + getMeasuredHeight());
		}
		if (this.stateDrawable != null) {
			this.stateDrawable.setBounds(this.thumbRect);
		}
		buildHitRects(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press outside all touch zones is ignored for the rest of the gesture, since MOVE
			// checks pressed.
			this.pressed = hitTest(event);
			if (this.pressed) {
				this.stateDrawable.setState(new int[]{android.R.attr.state_pressed});
				beginDrag(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.pressed) {
				dragThumb(event);
			}
			// A DOWN leaves delay as the previous event set it: 0 initially or after a move, and
			// 10 after a release.
			delay = 0;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.pressed = false;
			this.stateDrawable.setState(new int[0]);
			resetThumb(event);
			delay = 10;
			break;
		default:
			break;
		}
		// Posted for every event, including presses outside the touch zones.
		postDelayed(new DotAutoMiddleRunnable(this), delay);
		// Always true, so this view receives the whole gesture.
		return true;
	}

	public void setListener(DotPlaceChangeListener l) {
		this.dotListener = l;
	}

	public void setThubDrawable(Drawable d) {
		this.thumbDrawable = d;
	}

	public void setVibrateEnabled(boolean vibrate) {
		if (vibrate) {
			this.vibrator = ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE));
		} else {
			this.vibrator = null;
		}
	}
}
