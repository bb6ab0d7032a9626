/*
 * Records a touch trail while a finger is down and draws it through MouseDrawer on each redraw,
 * and also passes every event on to a GestureDetector and an optional external OnTouchListener.
 * onTouchEvent updates the trailPoints list and invalidates, and onDraw reads the same list.
 * Overriding setOnTouchListener keeps the external listener from getting the event before this
 * view, so it runs only after the trail handling.
 */
package com.letv.dpkk.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.letv.media.util.MouseDrawer;
import com.letv.dpkk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

@SuppressLint("NewApi")
public class ControlView extends FrameLayout {
	List<ControlPoint> controlPoints = new Vector<ControlPoint>();

	Matrix matrix = new Matrix();
	ImageView imageView;

	ControlPoint controlPoint;

	GestureDetector gestureDetector = new GestureDetector(new ControlViewGestureListener(this));

	Bitmap thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_thumb);
	private int lineWidth = 5;
	/**
	 * Trail cap during moves: the list is trimmed to 19 before a point is added, so it holds at
	 * most 20.
	 */
	private int maxPoints = 20;
	int flag = 1;
	List<PointF> trailPoints = new ArrayList<PointF>();
	int index = 0;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		MouseDrawer.drawMouseTrail(canvas, this.getResources(), trailPoints, lineWidth);
	}

	public ControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// A background, even a transparent one, lets the framework call onDraw on this layout,
		// which is where the trail is painted.
		setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		imageView = (ImageView) findViewById(R.id.kk_transform_view_pointer);
	}

	private OnTouchListener touchListener;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			PointF trailPoint = new PointF();
			trailPoint.x = x;
			trailPoint.y = y;
			trailPoints.add(trailPoint);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves are ignored until a DOWN has seeded the trail.
			if (!trailPoints.isEmpty()) {
				while (trailPoints.size() >= maxPoints) {
					trailPoints.remove(0);
				}
				PointF original = trailPoints.get(trailPoints.size() - 1);
				if (original != null) {
					float length = (float) Math.sqrt((event.getX() - original.x) * (event.getX() - original.x) + (event.getY() - original.y) * (event.getY() - original.y));
					// Points within 3 px of the last kept one are skipped. A move of (2,2) is
					// about 2.83 px and adds nothing, while (3,3) at about 4.24 px is added.
					if (length > 3) {
						PointF currentPoint = new PointF();
						currentPoint.x = x;
						currentPoint.y = y;
						trailPoints.add(currentPoint);
					}
				}
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			// Lifting the finger clears the trail, so the next draw shows none.
			trailPoints.clear();
			invalidate();
			break;
		default:
			break;
		}
		gestureDetector.onTouchEvent(event);
		if (touchListener != null) {
			touchListener.onTouch(this, event);
		}
		// Returning true claims the gesture, so the later MOVE and UP events keep arriving here.
		return true;
	}

	Context context;

	public void setListener(ControlViewListener listener) {
		this.listener = listener;
	}

	ControlViewListener listener;

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		touchListener = l;
	}
}
