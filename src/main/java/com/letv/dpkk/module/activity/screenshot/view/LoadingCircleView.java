/*
 * Everything is drawn in one pass from max and progress: a grey full ring, a white arc over it for
 * the fraction done, and a centred label. Both setters only store the value and invalidate, so
 * they can be called on every progress update.
 */
package com.letv.dpkk.module.activity.screenshot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max, with the percentage in
 * the middle. While max is not positive (length unknown) the ring stays empty and the text shows
 * the bytes so far in KB.
 */
public class LoadingCircleView extends View {

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private int max;
	private int progress;

	public LoadingCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stroke and text sizes are in dp, scaled by screen density; 4 dp is 8 px at density 2.
		float density = getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(4 * density);
		ringPaint.setColor(Color.DKGRAY);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(4 * density);
		arcPaint.setColor(Color.WHITE);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(14 * density);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is centred on its path, so insetting by the full stroke width keeps the ring
		// inside the view.
		float inset = ringPaint.getStrokeWidth();
		// The circle uses the smaller side, so in a view that is not square it sits at the top
		// left.
		float size = Math.min(getWidth(), getHeight());
		bounds.set(inset, inset, size - inset, size - inset);
		canvas.drawOval(bounds, ringPaint);
		String text;
		if (max > 0) {
			// Capped at 1, so progress past max draws a full ring and 100%. Example: 750 of 1000
			// gives 0.75, a 270-degree arc and the label 75%.
			float done = Math.min(1f, progress / (float) max);
			// -90 degrees starts the arc at twelve o'clock, and a positive sweep runs clockwise.
			canvas.drawArc(bounds, -90, 360 * done, false, arcPaint);
			text = (int) (done * 100) + "%";
		} else {
			// Integer division truncates, so 1536 bytes shows 1KB.
			text = progress / 1024 + "KB";
		}
		// drawText places the baseline at y, so subtracting half of descent plus ascent centres
		// the text's height on the ring's centre.
		canvas.drawText(text, bounds.centerX(), bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
	}
}
