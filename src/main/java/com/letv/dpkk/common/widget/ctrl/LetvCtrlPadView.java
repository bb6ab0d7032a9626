/*
 * Touch input enters through onTouchEvent, which records a short trail of points while
 * trailEnabled is true and then hands each plain down, move, up or cancel action to its handler.
 * onMeasure must run before touches count, since it fills the button array, the hit areas and the
 * slide length that handleDown and handleMove read. A press on a button starts a LongTouchTask on
 * a worker thread, and that task and the UI thread share pressTime, pressedButton and
 * longTouchFired to decide between pulses and a click. A slide stores an internal direction code
 * that onDraw turns into an arrow, and a ResetDirectionRunnable posted on release clears it again.
 */
package com.letv.dpkk.common.widget.ctrl;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.letv.media.util.LogUtil;
import com.letv.dpkk.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Square directional pad with five buttons. A quick tap inside one button is a click, a held press
 * sends repeated pulses, and a drag longer than moveActionPercent of the pad's side sends a slide
 * and shows an arrow.
 */
public class LetvCtrlPadView extends View {
    private static boolean DEBUG = false;
    private static final int DIRECTION_CODE_12 = 12;
    private static final int DIRECTION_CODE_13 = 13;
    private static final int DIRECTION_CODE_14 = 14;
    private static final int DIRECTION_CODE_15 = 15;
    /**
     * Internal direction codes, stored in direction and read by onDraw to pick the arrow; the
     * listener receives TriggerListener's own codes 0 to 3 instead.
     */
    private static final int DIRECTION_DOWN = 11;
    private static final int DIRECTION_LEFT = 8;
    private static final int DIRECTION_NONE = 0;
    private static final int DIRECTION_RIGHT = 9;
    private static final int DIRECTION_UP = 10;
    private static final String TAG = "CtrlPadView";
    /**
     * Start point of the current slide measurement: set on down and moved to the finger after each
     * slide.
     */
    private int anchorX;
    private int anchorY;
    WeakReference<Bitmap> bottomBitmapRef;
    private PadButton buttonCenter;
    private PadButton buttonDown;
    private PadButton buttonLeft;
    private PadButton buttonRight;
    private PadButton buttonUp;
    /**
     * Filled by onMeasure in the order left, right, up, down, center; until then every slot is
     * null, so presses hit nothing.
     */
    private PadButton[] buttons = new PadButton[5];
    /**
     * Longest press in milliseconds that still counts as a click; overridden by the clickTime
     * attribute.
     */
    private int clickThreshold = 300;
    private Drawable background;
    /**
     * Package-visible so ResetDirectionRunnable can clear it back to DIRECTION_NONE.
     */
    int direction = DIRECTION_NONE;
    /**
     * Pool of three threads that runs the long-touch tasks instead of AsyncTask's default
     * executor.
     */
    private Executor executor = Executors.newFixedThreadPool(3);
    WeakReference<Bitmap> leftBitmapRef;
    /**
     * Milliseconds between long-touch pulses, and also the wait before the first one; read by
     * LongTouchTask on its worker thread.
     */
    int longTouchInterval = 300;
    private LongTouchTask longTouchTask;
    /**
     * Wall-clock time of the current press; LongTouchTask compares it with its own start time to
     * notice that a newer press has replaced it.
     */
    long pressTime;
    private int maxTrailPoints = 20;
    /**
     * Slide threshold in pixels, pad side times radiusRatio; zero until the first onMeasure.
     */
    private int moveMinLength;
    /**
     * Bound to the constructing thread's looper and used only to post the direction reset.
     */
    private Handler handler = new Handler();
    private Runnable resetDirectionTask = new ResetDirectionRunnable(this);
    WeakReference<Bitmap> rightBitmapRef;
    private float radiusRatio = 0.5f;
    private boolean trailEnabled = true;
    private int trailInterval = 5;
    private List<PointF> trail;
    private int pendingState = 0;
    WeakReference<Bitmap> topBitmapRef;
    private TriggerListener triggerListener;
    /**
     * Set by LongTouchTask once a pulse has fired for the current press, which turns the following
     * up into no click.
     */
    boolean longTouchFired = false;
    /**
     * Button under the finger since down, or null; LongTouchTask stops as soon as this no longer
     * matches its own button.
     */
    PadButton pressedButton;

    public LetvCtrlPadView(Context context) {
        this(context, null);
    }

    public LetvCtrlPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The trail list exists only when trailEnabled is true, and onTouchEvent touches it only
        // under the same flag.
        if (this.trailEnabled && this.trail == null) {
            this.trail = new ArrayList();
        }
        Resources resources = context.getResources();
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CtrlPadView);
        this.buttonLeft = loadButton(resources, attributes, R.styleable.CtrlPadView_leftDrawable);
        this.buttonRight = loadButton(resources, attributes, R.styleable.CtrlPadView_rightDrawable);
        this.buttonUp = loadButton(resources, attributes, R.styleable.CtrlPadView_upDrawable);
        this.buttonDown = loadButton(resources, attributes, R.styleable.CtrlPadView_downDrawable);
        this.buttonCenter = loadButton(resources, attributes, R.styleable.CtrlPadView_centerDrawable);
        this.clickThreshold = attributes.getInt(R.styleable.CtrlPadView_clickTime, this.clickThreshold);
        this.longTouchInterval = attributes.getInt(R.styleable.CtrlPadView_longClickTime, this.longTouchInterval);
        // The attribute is a whole percentage: 35 gives 0.35, and the default 50 gives half the
        // pad side.
        this.radiusRatio = ((float) attributes.getInt(R.styleable.CtrlPadView_moveActionPercent, 50)) / 100.0f;
        attributes.recycle();
    }

    private float squaredLength(float dx, float dy) {
        return (dx * dx) + (dy * dy);
    }

    /**
     * Resolves one axis: an exact spec gives its size, AT_MOST the smaller of that size and the
     * suggested minimum, UNSPECIFIED the suggested minimum.
     */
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

    /**
     * Returns null when the attribute is absent or not a resource reference, so a pad built
     * without attributes has no buttons.
     */
    private PadButton loadButton(Resources res, TypedArray a, int index) {
        TypedValue value = a.peekValue(index);
        int resourceId = value != null ? value.resourceId : 0;
        return resourceId == 0 ? null : new PadButton(res, resourceId);
    }

    private void notifySlideTrigger(int direction) {
        if (this.triggerListener != null) {
            this.triggerListener.onSlideTrigger(this, direction);
        }
    }

    /**
     * Leaving the pressed button's hit area releases it, so the later up gives no click. The
     * anchor moves after each slide, so a long drag fires again every moveMinLength px. Example with
     * a 400 px pad at 50%: anchor (100,100), finger (350,180): dx 250, dy 80, radius about 262 > 200,
     * so this is a right slide. The
     * listener gets 3 and direction becomes 9.
     */
    private void handleMove(MotionEvent event) {
        int pointerIdx = event.getActionIndex();
        int curX = (int) event.getX(pointerIdx);
        int curY = (int) event.getY(pointerIdx);
        if (this.pressedButton != null && !this.pressedButton.contains((float) curX, (float) curY)) {
            releasePressedButton();
        }
        int dx = curX - this.anchorX;
        int dy = curY - this.anchorY;
        double touchRadius = Math.sqrt((double) squaredLength((float) dx, (float) dy));
        LogUtil.debugWithTag("LHL", "moveActionMinLength =" + this.moveMinLength);
        LogUtil.debugWithTag("LHL", "touchRadius =" + touchRadius);
        if (touchRadius > (double) this.moveMinLength) {
            // Horizontal wins only when strictly larger; equal components such as dx 150 and dy
            // -150 give a vertical slide, here up, since screen y grows downward.
            if (Math.abs(dx) > Math.abs(dy)) {
                if (dx > 0) {
                    notifySlideTrigger(TriggerListener.DIRECTION_RIGHT);
                    this.direction = DIRECTION_RIGHT;
                } else {
                    notifySlideTrigger(TriggerListener.DIRECTION_LEFT);
                    this.direction = DIRECTION_LEFT;
                }
            } else if (dy > 0) {
                notifySlideTrigger(TriggerListener.DIRECTION_DOWN);
                this.direction = DIRECTION_DOWN;
            } else {
                notifySlideTrigger(TriggerListener.DIRECTION_UP);
                this.direction = DIRECTION_UP;
            }
            this.anchorX = curX;
            this.anchorY = curY;
        }
    }

    /**
     * Any earlier task is cancelled before the new one starts, and each task also ends on its own
     * once pressTime or pressedButton no longer match it.
     */
    private void startLongTouch(PadButton button, long pressTime) {
        cancelLongTouch();
        this.longTouchTask = new LongTouchTask(this, button, pressTime);
        this.longTouchTask.executeOnExecutor(this.executor, new Void[0]);
    }

    private void cancelLongTouch() {
        if (this.longTouchTask != null) {
            // Passing true interrupts the worker, which wakes LongTouchTask from its sleep through
            // InterruptedException and ends its loop.
            this.longTouchTask.cancel(true);
        }
    }

    /**
     * Called from LongTouchTask's background thread, so the listener's onLongTouchPulse runs off
     * the UI thread.
     */
    void notifyLongTouchPulse(int buttonId) {
        if (this.triggerListener != null) {
            this.triggerListener.onLongTouchPulse(this, buttonId);
        }
    }

    /**
     * A cancelled gesture stops the pulses and unpresses the button without sending a click.
     */
    private void handleCancel(MotionEvent event) {
        cancelLongTouch();
        releasePressedButton();
    }

    /**
     * Restores the enabled drawable state; setting pressedButton to null also makes a running
     * LongTouchTask stop at its next check.
     */
    private void releasePressedButton() {
        if (this.pressedButton != null) {
            this.pressedButton.setState(PadButton.STATE_ENABLED);
            this.pressedButton = null;
        }
    }

    /**
     * Only a down inside a hit area records a press; a down elsewhere still sets the anchor, so
     * slides can start anywhere on the pad.
     */
    private void handleDown(MotionEvent event) {
        int pointerIdx = event.getActionIndex();
        this.anchorX = (int) event.getX(pointerIdx);
        this.anchorY = (int) event.getY(pointerIdx);
        // Buttons are tested in array order, and the first whose hit area contains the point is
        // taken.
        for (PadButton button : this.buttons) {
            if (button != null && button.contains((float) this.anchorX, (float) this.anchorY)) {
                this.pressedButton = button;
                this.pressTime = System.currentTimeMillis();
                // The button shows its not-enabled state while held; releasePressedButton sets the
                // enabled state again.
                this.pressedButton.setState(PadButton.STATE_DISABLED);
                cancelLongTouch();
                startLongTouch(this.pressedButton, this.pressTime);
                if (DEBUG) {
                    Log.d(TAG, "down");
                    return;
                }
                return;
            }
        }
    }

    private void handleUp(MotionEvent event) {
        int pointerIdx = event.getActionIndex();
        int curX = (int) event.getX(pointerIdx);
        int curY = (int) event.getY(pointerIdx);
        cancelLongTouch();
        // Once any pulse has fired during this press, the release never counts as a click.
        if (this.longTouchFired) {
            releasePressedButton();
            return;
        }
        // A click needs a pressed button, an up inside its hit area and a hold no longer than
        // clickThreshold: with 300 ms, a down at 1000 and an up at 1250 click, while an up at 1350
        // does not.
        if (!(this.pressedButton == null || !this.pressedButton.contains((float) curX, (float) curY) || System.currentTimeMillis() - this.pressTime > ((long) this.clickThreshold))) {
            if (DEBUG) {
                Log.d(TAG, "click  tirgger");
            }
            if (this.triggerListener != null) {
                this.triggerListener.onClick(this, this.pressedButton.getResourceId());
            }
        }
        releasePressedButton();
    }

    /**
     * Each arrow is decoded on first use and held only weakly, so it is decoded again after the
     * garbage collector frees it.
     */
    Bitmap getArrowBitmap(ArrowDirection direction) {
        Bitmap bitmap = null;
        switch (direction) {
            case LEFTBM:
                if (this.leftBitmapRef == null || this.leftBitmapRef.get() == null) {
                    this.leftBitmapRef = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.touch_left));
                }
                bitmap = this.leftBitmapRef.get();
                break;
            case RIGHTBM:
                if (this.rightBitmapRef == null || this.rightBitmapRef.get() == null) {
                    this.rightBitmapRef = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.touch_right));
                }
                bitmap = this.rightBitmapRef.get();
                break;
            case TOPBM:
                if (this.topBitmapRef == null || this.topBitmapRef.get() == null) {
                    this.topBitmapRef = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.touch_up));
                }
                bitmap = this.topBitmapRef.get();
                break;
            case BOTTOMBM:
                if (this.bottomBitmapRef == null || this.bottomBitmapRef.get() == null) {
                    this.bottomBitmapRef = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.touch_down));
                }
                bitmap = this.bottomBitmapRef.get();
                break;
            default:
                break;
        }
        return bitmap;
    }

    public TriggerListener getTriggerListener() {
        return this.triggerListener;
    }

    /**
     * Drawing order is background, then buttons, then the arrow, so the arrow lies on top.
     */
    protected void onDraw(Canvas canvas) {
        if (this.background != null) {
            canvas.save(Canvas.MATRIX_SAVE_FLAG);
            this.background.draw(canvas);
            canvas.restore();
        }
        // Array order puts the center button last, over the four direction drawables.
        for (PadButton padButton : this.buttons) {
            if (padButton != null) {
                padButton.draw(canvas);
            }
        }
        if (this.trailEnabled) {
            // Draws the arrow of the last slide direction centred in the view
            switch (this.direction) {
                case DIRECTION_LEFT:
                    canvas.drawBitmap(getArrowBitmap(ArrowDirection.LEFTBM), (float) ((getWidth() - getArrowBitmap(ArrowDirection.LEFTBM).getWidth()) / 2), (float) ((getHeight() - getArrowBitmap(ArrowDirection.LEFTBM).getHeight()) / 2), null);
                    return;
                case DIRECTION_RIGHT:
                    canvas.drawBitmap(getArrowBitmap(ArrowDirection.RIGHTBM), (float) ((getWidth() - getArrowBitmap(ArrowDirection.RIGHTBM).getWidth()) / 2), (float) ((getHeight() - getArrowBitmap(ArrowDirection.RIGHTBM).getHeight()) / 2), null);
                    return;
                case DIRECTION_UP:
                    canvas.drawBitmap(getArrowBitmap(ArrowDirection.TOPBM), (float) ((getWidth() - getArrowBitmap(ArrowDirection.TOPBM).getWidth()) / 2), (float) ((getHeight() - getArrowBitmap(ArrowDirection.TOPBM).getHeight()) / 2), null);
                    return;
                case DIRECTION_DOWN:
                    canvas.drawBitmap(getArrowBitmap(ArrowDirection.BOTTOMBM), (float) ((getWidth() - getArrowBitmap(ArrowDirection.BOTTOMBM).getWidth()) / 2), (float) ((getHeight() - getArrowBitmap(ArrowDirection.BOTTOMBM).getHeight()) / 2), null);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * The pad is square, with the smaller resolved dimension as its side; all hit areas, bounds
     * and the slide length derive from it. A pad made in code has no button drawables, so it lays
     * out no buttons and only slides; a layout must set all five button attributes, since the others
     * are used here without a null check whenever the left one is set.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suggestedWidth = getSuggestedMinimumWidth();
        int suggestedHeight = getSuggestedMinimumHeight();
        // Example: width EXACTLY 500 and height AT_MOST 800 with a suggested minimum of 400
        // resolve to min(500, 400) = 400, a 400 px square.
        int resolvedSize = Math.min(measureDimension(widthMeasureSpec, suggestedWidth), measureDimension(heightMeasureSpec, suggestedHeight));
        this.background = getBackground();
        if (this.background != null) {
            this.background.setBounds(0, 0, resolvedSize, resolvedSize);
        }
        setMeasuredDimension(resolvedSize, resolvedSize);
        int centerX = resolvedSize / 2;
        int centerY = resolvedSize / 2;
        // Center drawable side is 12/31 of the pad, 154 px for a 400 px pad, placed around the
        // center below.
        int centerBtnSize = (resolvedSize * 12) / 31;
        int centerBtnOffset = (resolvedSize * 46) / 93;
        // Hit areas are laid out on a 10x10 grid over the square pad
        int hitRegion = resolvedSize / 10;
        if (this.buttonLeft != null) {
            // Hit areas are squares of half-side 2*hitRegion around grid points; for a 400 px pad
            // the left one spans x -40..120 and y 120..280.
            this.buttonLeft.setHitArea((float) (hitRegion * 1), (float) (hitRegion * 5), hitRegion * 2);
            // For an even side, each direction drawable is bounded to the whole square, from 0,0
            // to side,side.
            this.buttonLeft.setBounds(0, centerY - (resolvedSize / 2), resolvedSize, (resolvedSize / 2) + centerY);
            this.buttonRight.setHitArea((float) (hitRegion * 9), (float) (hitRegion * 5), hitRegion * 2);
            this.buttonRight.setBounds(resolvedSize - resolvedSize, centerY - (resolvedSize / 2), resolvedSize, (resolvedSize / 2) + centerY);
            this.buttonUp.setHitArea((float) (hitRegion * 5), (float) (hitRegion * 1), hitRegion * 2);
            this.buttonUp.setBounds(centerX - (resolvedSize / 2), 0, (resolvedSize / 2) + centerX, resolvedSize);
            this.buttonDown.setHitArea((float) (hitRegion * 5), (float) (hitRegion * 9), hitRegion * 2);
            this.buttonDown.setBounds(centerX - (resolvedSize / 2), resolvedSize - resolvedSize, (resolvedSize / 2) + centerX, resolvedSize);
            // The center hit area has half the half-side of the others: 160..240 on both axes for
            // a 400 px pad.
            this.buttonCenter.setHitArea((float) (5 * hitRegion), (float) (hitRegion * 5), hitRegion);
            this.buttonCenter.setBounds(centerX - (centerBtnSize / 2), centerY - (centerBtnSize / 2), (centerBtnSize / 2) + centerX, centerY + (centerBtnSize / 2));
            this.buttons[0] = this.buttonLeft;
            this.buttons[1] = this.buttonRight;
            this.buttons[2] = this.buttonUp;
            this.buttons[3] = this.buttonDown;
            this.buttons[4] = this.buttonCenter;
        }
        // 400 px at 0.5 gives 200 px, the distance a drag must exceed from the anchor before a
        // slide fires.
        this.moveMinLength = (int) (((float) resolvedSize) * this.radiusRatio);
    }

    /**
     * Always returns true, so the view keeps receiving the rest of each gesture after its down.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // getAction keeps the pointer index bits, so secondary pointer downs and ups match no case
        // below and are ignored.
        int action = event.getAction();
        if (this.trailEnabled) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    PointF point = new PointF();
                    point.x = x;
                    point.y = y;
                    this.trail.add(point);
                    break;
                case MotionEvent.ACTION_UP:
                    // Removing before posting leaves at most one reset pending; the reset runs on
                    // a later pass of the message loop, after this event's redraw.
                    this.handler.removeCallbacks(this.resetDirectionTask);
                    invalidate();
                    this.handler.post(this.resetDirectionTask);
                    this.trail.clear();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!this.trail.isEmpty()) {
                        // Drops the oldest points so that, with the new one added, the trail never
                        // holds more than maxTrailPoints.
                        while (this.trail.size() >= this.maxTrailPoints) {
                            this.trail.remove(0);
                        }
                        PointF start = this.trail.get(this.trail.size() - 1);
                        if (start != null) {
                            float dx = event.getX() - start.x;
                            float dy = event.getY() - start.y;
                            // A point is stored only when it lies more than 3 px from the last
                            // stored point, so tiny moves are not recorded.
                            if (Math.sqrt((double) ((dx * dx) + (dy * dy))) > 3.0d) {
                                PointF nextPoint = new PointF();
                                nextPoint.x = x;
                                nextPoint.y = y;
                                this.trail.add(nextPoint);
                                break;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                break;
            case MotionEvent.ACTION_UP:
                handleUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                handleCancel(event);
                break;
        }
        super.onTouchEvent(event);
        invalidate();
        return true;
    }

    public void setTriggerListener(TriggerListener triggerListener) {
        this.triggerListener = triggerListener;
    }
}
