/*
 * A ProgressBar with a 0..10000 range that paints its progress as a centered percentage and takes
 * progress from an Observable. String data is ignored. A Bundle applies only when its "name"
 * equals this view's tag under download_progressbar_tag, and anything else is cast to Integer.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.letv.dpkk.R;

import java.text.DecimalFormat;
import java.util.Observable;
import java.util.Observer;

public class DownloadProgressBar extends ProgressBar implements Observer {
	Paint textPaint = new Paint();
	private Observable observable;

	public DownloadProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setColor(Color.WHITE);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(30);
		textPaint.setTextAlign(Align.CENTER);
		this.setMax(10000);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (observable != null) {
			observable.deleteObserver(this);
		}
	}

	@Override
	protected synchronized void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		DecimalFormat df = new DecimalFormat("00.0");
		// With max 10000, progress 2500 is drawn as "25.0%" and 500 as "05.0%", because the
		// pattern pads to two integer digits.
		String strPercent = df.format(1.0 * this.getProgress() / getMax() * 100) + "%";
		Rect rect = new Rect();
		textPaint.getTextBounds(strPercent, 0, strPercent.length(), rect);
		canvas.drawText(strPercent, 
				getWidth() / 2 - rect.centerX(), 
				getHeight() / 2 - rect.centerY(), textPaint);
	}

	@Override
	public void update(Observable observable, Object data) {
		this.observable = observable;
		if (!(data instanceof String)) {
			if (data instanceof Bundle) {
				Bundle dataBundle = (Bundle) data;
				int progress = dataBundle.getInt("progress");
				String name = dataBundle.getString("name");
				String tagName = (String) this.getTag(R.id.download_progressbar_tag);
				// A Bundle for another name, or a view with no tag, leaves progress unchanged.
				if (tagName != null && tagName.equals(name)) {
					this.setProgress(progress);
				}
			} else {
				this.setProgress((Integer) data);
			}
		}

	}

}
