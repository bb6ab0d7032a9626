/*
 * Draws 360 copies of a segment drawable, each turned one degree further about the view's center,
 * using the progress drawable up to the progress value and the empty drawable after it, then draws
 * an unrotated center drawable on top. onMeasure sizes all three drawables to the square and fixes
 * the rotation center, so it must run before onDraw. setProgress stores the value and requests a
 * redraw.
 */
package com.letv.dpkk.common.widget.ctrl;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.letv.dpkk.R;

public class LetvVoiceProgressView extends View {
    private static boolean DEBUG = false;
    private static final String TAG = "LetvVoiceProgressView";
    /**
     * One segment per degree of a full turn.
     */
    private static int segmentCount = 360;
    private int centerX;
    private int centerY;
    private Drawable emptyDrawable;
    private Drawable centerDrawable;
    /**
     * Progress in degrees; setProgress does not clamp it.
     */
    private int progress = 0;
    private Drawable progressDrawable;

    /**
     * Built this way the view has no drawables and draws nothing visible.
     */
    public LetvVoiceProgressView(Context context) {
        super(context);
    }

    public LetvVoiceProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();
        // Any of the three drawables may be absent and is then skipped.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.VoiceTalkView);
        this.emptyDrawable = loadDrawable(resources, attributes, R.styleable.VoiceTalkView_voiceUnReadyDrawable);
        this.progressDrawable = loadDrawable(resources, attributes, R.styleable.VoiceTalkView_voiceReadyDrawable);
        this.centerDrawable = loadDrawable(resources, attributes, R.styleable.VoiceTalkView_voiceCenterDrawable);
        attributes.recycle();
    }

    private int measureDimension(int spec, int suggested) {
        int specSize = MeasureSpec.getSize(spec);
        switch (MeasureSpec.getMode(spec)) {
            case MeasureSpec.AT_MOST:
                return Math.min(specSize, suggested);
            case MeasureSpec.UNSPECIFIED:
                return suggested;
            default:
                return specSize;
        }
    }

    private Drawable loadDrawable(Resources res, TypedArray a, int index) {
        TypedValue value = a.peekValue(index);
        int resourceId = value != null ? value.resourceId : 0;
        return resourceId == 0 ? null : res.getDrawable(resourceId);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        // One segment per degree; segments up to the progress value use the progress drawable
        for (int i = 0; i < segmentCount; i++) {
            // Rotation accumulates because the canvas is restored only after the loop, so segment
            // i is drawn turned by i+1 degrees.
            canvas.rotate(1.0f, (float) this.centerX, (float) this.centerY);
            // Inclusive test: progress 0 lights one segment, 90 lights 91, any negative value
            // lights none, and 359 or more lights all 360.
            if (i <= this.progress) {
                if (this.progressDrawable != null) {
                    this.progressDrawable.draw(canvas);
                }
            } else if (this.emptyDrawable != null) {
                this.emptyDrawable.draw(canvas);
            }
        }
        // Restoring before the center drawable keeps it unrotated.
        canvas.restore();
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        if (this.centerDrawable != null) {
            this.centerDrawable.draw(canvas);
        }
        canvas.restore();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The side is the smaller resolved axis; an exact spec gives its size, AT_MOST caps the
        // suggested minimum, UNSPECIFIED uses it.
        int resolvedSize = Math.min(measureDimension(widthMeasureSpec, getSuggestedMinimumWidth()), measureDimension(heightMeasureSpec, getSuggestedMinimumHeight()));
        if (this.progressDrawable != null) {
            this.progressDrawable.setBounds(0, 0, resolvedSize, resolvedSize);
        }
        if (this.emptyDrawable != null) {
            this.emptyDrawable.setBounds(0, 0, resolvedSize, resolvedSize);
        }
        if (this.centerDrawable != null) {
            this.centerDrawable.setBounds(0, 0, resolvedSize, resolvedSize);
        }
        setMeasuredDimension(resolvedSize, resolvedSize);
        // Rotation center for onDraw; zero until the first measure.
        this.centerX = resolvedSize / 2;
        this.centerY = resolvedSize / 2;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Each call redraws the whole ring.
        invalidate();
    }
}
