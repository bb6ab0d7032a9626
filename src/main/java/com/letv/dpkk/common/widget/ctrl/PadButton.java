/*
 * Wraps one drawable, possibly a state list, with a square hit area kept apart from its drawing
 * bounds. The pad view sets both in onMeasure, switches the state while the button is held, and
 * passes the resource id to its listener.
 */
package com.letv.dpkk.common.widget.ctrl;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class PadButton {
    /**
     * A negative attribute id matches states where that attribute is absent, so this selects the
     * not-enabled item of a StateListDrawable.
     */
    public static final int[] STATE_DISABLED = new int[]{-android.R.attr.state_enabled};
    public static final int[] STATE_ENABLED = new int[]{android.R.attr.state_enabled};
    private float centerX;
    private float centerY;
    private Drawable drawable;
    private RectF hitRect;
    private int resourceId;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private int widthOverride;
    private int heightOverride;

    /**
     * The resource id is kept for listener callbacks; the Drawable-only constructor leaves it 0.
     */
    public PadButton(Resources res, int resourceId) {
        this(res.getDrawable(resourceId));
        this.resourceId = resourceId;
    }

    public PadButton(Drawable drawable) {
        this.drawable = drawable;
        // Starts at the intrinsic size because both overrides are still 0 here; the pad view
        // replaces these bounds in onMeasure.
        this.drawable.setBounds(0, 0, resolveWidth(), resolveHeight());
        setState(STATE_ENABLED);
    }

    private int resolveHeight() {
        return this.heightOverride != 0 ? this.heightOverride : this.drawable.getIntrinsicHeight();
    }

    private int resolveWidth() {
        return this.widthOverride != 0 ? this.widthOverride : this.drawable.getIntrinsicWidth();
    }

    public int getResourceId() {
        return this.resourceId;
    }

    /**
     * radius is the half-side of a square area: x 40, y 200, radius 80 gives left -40, top 120,
     * right 120, bottom 280.
     */
    public void setHitArea(float x, float y, int radius) {
        this.centerX = x;
        this.centerY = y;
        this.hitRect = new RectF();
        this.hitRect.left = x - ((float) radius);
        this.hitRect.top = y - ((float) radius);
        this.hitRect.right = x + ((float) radius);
        this.hitRect.bottom = y + ((float) radius);
    }

    public void setBounds(int left, int top, int right, int bottom) {
        this.drawable.setBounds(left, top, right, bottom);
    }

    public void draw(Canvas canvas) {
        if (this.drawable != null) {
            this.drawable.draw(canvas);
        }
    }

    public void setState(int[] state) {
        // Drawables that are not state lists keep their look when the state changes.
        if (this.drawable != null && (this.drawable instanceof StateListDrawable)) {
            ((StateListDrawable) this.drawable).setState(state);
        }
    }

    public boolean contains(float x, float y) {
        // False before setHitArea; RectF.contains excludes the right and bottom edges and returns
        // false for an empty rect.
        return this.hitRect != null ? this.hitRect.contains(x, y) : false;
    }
}
