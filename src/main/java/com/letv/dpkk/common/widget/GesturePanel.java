/*
 * Turns touches on the panel into remote-control key sends and draws matching feedback.
 * onInterceptTouchEvent rebuilds the channel and volume strip rectangles and claims every event.
 * onTouchEvent then hands each event first to touchHandler and then to a GestureDetector that
 * calls back into this class. A long horizontal or vertical fling outside the strips sends LEFT,
 * RIGHT, UP or DOWN, and a tap in the central square sends OK; each action posts resetRunnable 500
 * ms later. The shared field pendingAction picks which arrow or strip highlight onDraw paints, and
 * bitmaps are decoded on demand, cached behind weak references and recycled on detach.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.letv.dpkk.R;
import com.letv.dpkk.module.RemoteKey;

import java.lang.ref.WeakReference;

public class GesturePanel extends FrameLayout implements GestureDetector.OnGestureListener {

    /**
     * Codes stored in pendingAction; onDraw reads them to pick its overlay, and ACTION_NONE paints
     * none.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_LEFT = 8;
    private static final int ACTION_RIGHT = 9;
    private static final int ACTION_UP = 10;
    private static final int ACTION_DOWN = 11;
    /**
     * Visible to the package; in this class only onDraw reads these four, and nothing here assigns
     * them to pendingAction.
     */
    static final int ACTION_CHANNEL_ADD = 12;
    static final int ACTION_CHANNEL_REDUCE = 13;
    static final int ACTION_VOLUME_ADD = 14;
    static final int ACTION_VOLUME_REDUCE = 15;
    /**
     * 水平方向角度，不足15°，则水平方向
     */
    private static final double ANGLE_HORIZONTAL = 0.2617993877991494;
    /**
     * 竖直方向角度，超过75°，则竖直方向
     */
    private static final double ANGLE_VERTICAL = 1.3089969389957472;

    /**
     * Created in the constructor with this panel as its listener, and fed every event by
     * onTouchEvent.
     */
    private GestureDetector gestureDetector;
    
    /**
     * Rebuilt on each single tap from the current size, as a square of side 2 * okRadius centred
     * on the panel.
     */
    private Rect okArea;
    
    /**
     * Half the side of the OK square in pixels, so 115 gives a 230 by 230 pixel tap target.
     */
    private int okRadius = 115;
    
    /**
     * onFling reads both rectangles, so they must already have been built by an earlier
     * onInterceptTouchEvent.
     */
    Rect channelArea;
    Rect volumeArea;

    /**
     * Selects the overlay onDraw paints; onFling sets it before calling invalidate.
     */
    int pendingAction = ACTION_NONE;
    /**
     * Bound to the looper of the constructing thread, the UI thread when inflated, so
     * resetRunnable runs there.
     */
    Handler handler = new Handler();
    Runnable resetRunnable = new ResetRunnable(this);
    /**
     * Child with id clickAnimation, looked up in onFinishInflate; onSingleTapUp plays the tap
     * animation on its background, so the inflated layout must contain it.
     */
    ImageView animationView;
    private TouchGestureHandler touchHandler;
    
    public GesturePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both helpers receive this panel, and the detector uses it as its OnGestureListener.
     */
    public GesturePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(this);
        touchHandler = new TouchGestureHandler(this);
    }

    /**
     * Weak references let the GC reclaim a bitmap between draws; getBitmap decodes it again once
     * the reference is cleared.
     */
    WeakReference<Bitmap> centerBackground;
    WeakReference<Bitmap> channelGestureIcon;
    WeakReference<Bitmap> volumeGestureIcon;
    WeakReference<Bitmap> leftIcon;
    WeakReference<Bitmap> rightIcon;
    WeakReference<Bitmap> topIcon;
    WeakReference<Bitmap> bottomIcon;
    WeakReference<Bitmap> channelAddIcon;
    WeakReference<Bitmap> channelReduceIcon;
    WeakReference<Bitmap> volumeAddIcon;
    WeakReference<Bitmap> volumeReduceIcon;
    
    /**
     * Returns the bitmap for a part, decoding its drawable resource when the reference is missing:
     * on first use, after onDetachedFromWindow nulled it, or after the GC cleared it. A part with
     * no case here returns null. onDraw and onInterceptTouchEvent call it several times per pass,
     * so the cache keeps them from decoding on each call.
     */
    Bitmap getBitmap(PanelPart part) {
        Bitmap result = null;
        switch(part)
        {
        case CENTER_BG:
            if (centerBackground == null || centerBackground.get() == null) {
                centerBackground = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(),
                        R.drawable.controll_panel_bg));
            }
            result = centerBackground.get();
            break;
        case CHANAL_GESTUR:
            if (channelGestureIcon == null || channelGestureIcon.get() == null) {
                channelGestureIcon = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(),
                        R.drawable.channel_gestur_bg));
            }
            result = channelGestureIcon.get();
            break;
        case VOLUME_GESTURE:
            if (volumeGestureIcon == null || volumeGestureIcon.get() == null) {
                volumeGestureIcon = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(),
                        R.drawable.volume_gestur_bg));
            }
            result = volumeGestureIcon.get();
            break;
        case LEFTBM:
            if (leftIcon == null || leftIcon.get() == null) {
                leftIcon = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.controll_arrow_left));
            }
            result = leftIcon.get();
            break;
        case RIGHTBM:
            if (rightIcon == null || rightIcon.get() == null) {
                rightIcon = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.controll_arrow_right));
            }
            result = rightIcon.get();
            break;
        case TOPBM:
            if (topIcon == null || topIcon.get() == null) {
                topIcon = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.controll_arrow_up));
            }
            result = topIcon.get();
            break;
        case BOTTOMBM:
            if (bottomIcon == null || bottomIcon.get() == null) {
                bottomIcon = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.controll_arrow_down));
            }
            result = bottomIcon.get();
            break;
        case CHANAL_ADD:
            if (channelAddIcon == null || channelAddIcon.get() == null) {
                channelAddIcon = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.channel_add_icon));
            }
            result = channelAddIcon.get();
            break;
        case CHANAL_REDU:
            if (channelReduceIcon == null || channelReduceIcon.get() == null) {
                channelReduceIcon = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.channel_reduce_icon));
            }
            result = channelReduceIcon.get();
            break;
        case VOLUME_ADD:
            if (volumeAddIcon == null || volumeAddIcon.get() == null) {
                volumeAddIcon = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.volume_add_icon));
            }
            result = volumeAddIcon.get();
            break;
        case VOLUME_REDU:
            if (volumeReduceIcon == null || volumeReduceIcon.get() == null) {
                volumeReduceIcon = new WeakReference<Bitmap>(BitmapFactory.decodeResource(getResources(), R.drawable.volume_reduce_icon));
            }
            result = volumeReduceIcon.get();
            break;
        }
        return result;

    }

    /**
     * Recycles whichever cached bitmaps are still reachable once the panel leaves the window, and
     * drops their references so that getBitmap decodes them again if the panel comes back.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Fields whose referent was already collected keep their cleared reference, which
        // getBitmap also treats as missing.
        super.onDetachedFromWindow();
        if (centerBackground != null && centerBackground.get() != null) {
            centerBackground.get().recycle();
            centerBackground = null;
        }
        if (channelGestureIcon != null && channelGestureIcon.get() != null) {
            channelGestureIcon.get().recycle();
            channelGestureIcon = null;
        }
        if (volumeGestureIcon != null && volumeGestureIcon.get() != null) {
            volumeGestureIcon.get().recycle();
            volumeGestureIcon = null;
        }
        if (leftIcon != null && leftIcon.get() != null) {
            leftIcon.get().recycle();
            leftIcon = null;
        }
        if (rightIcon != null && rightIcon.get() != null) {
            rightIcon.get().recycle();
            rightIcon = null;
        }
        if (topIcon != null && topIcon.get() != null) {
            topIcon.get().recycle();
            topIcon = null;
        }
        if (bottomIcon != null && bottomIcon.get() != null) {
            bottomIcon.get().recycle();
            bottomIcon = null;
        }
        if (channelAddIcon != null && channelAddIcon.get() != null) {
            channelAddIcon.get().recycle();
            channelAddIcon = null;
        }
        if (channelReduceIcon != null && channelReduceIcon.get() != null) {
            channelReduceIcon.get().recycle();
            channelReduceIcon = null;
        }
        if (volumeAddIcon != null && volumeAddIcon.get() != null) {
            volumeAddIcon.get().recycle();
            volumeAddIcon = null;
        }
        if (volumeReduceIcon != null && volumeReduceIcon.get() != null) {
            volumeReduceIcon.get().recycle();
            volumeReduceIcon = null;
        }
    }

    /**
     * Returning true is needed for the detector to see the gesture: onTouchEvent returns this
     * value for the down event, and a view that declines the down event gets no later events of
     * that gesture.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    /**
     * Paints in order the centre background, the channel strip flush left and the volume strip
     * flush right, each centred vertically, then one overlay chosen by pendingAction. Arrows are
     * centred on the panel; channel and volume icons sit on their strip, the add icon at its top
     * edge and the reduce icon at its bottom edge.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(
                getBitmap(PanelPart.CENTER_BG),
                (getWidth() - getBitmap(PanelPart.CENTER_BG).getWidth()) / 2,
                (getHeight() - getBitmap(PanelPart.CENTER_BG).getHeight()) / 2,
                null);
        canvas.drawBitmap(getBitmap(PanelPart.CHANAL_GESTUR),
                0,
                (getHeight() - getBitmap(PanelPart.CHANAL_GESTUR).getHeight()) / 2,
                null);
        canvas.drawBitmap(getBitmap(PanelPart.VOLUME_GESTURE),
                getWidth() - getBitmap(PanelPart.VOLUME_GESTURE).getWidth(),
                (getHeight() - getBitmap(PanelPart.VOLUME_GESTURE).getHeight()) / 2,
                null);
        switch (pendingAction) {
        case ACTION_LEFT:
            canvas.drawBitmap(
                    getBitmap(PanelPart.LEFTBM),
                    (getWidth() - getBitmap(PanelPart.LEFTBM).getWidth()) / 2,
                    (getHeight() - getBitmap(PanelPart.LEFTBM).getHeight()) / 2,
                    null);
            break;
        case ACTION_RIGHT:
            canvas.drawBitmap(
                    getBitmap(PanelPart.RIGHTBM),
                    (getWidth() - getBitmap(PanelPart.RIGHTBM).getWidth()) / 2,
                    (getHeight() - getBitmap(PanelPart.RIGHTBM).getHeight()) / 2,
                    null);
            break;
        case ACTION_UP:
            canvas.drawBitmap(
                    getBitmap(PanelPart.TOPBM),
                    (getWidth() - getBitmap(PanelPart.TOPBM).getWidth()) / 2,
                    (getHeight() - getBitmap(PanelPart.TOPBM).getHeight()) / 2,
                    null);
            break;
        case ACTION_DOWN:
            canvas.drawBitmap(
                    getBitmap(PanelPart.BOTTOMBM),
                    (getWidth() - getBitmap(PanelPart.BOTTOMBM).getWidth()) / 2,
                    (getHeight() - getBitmap(PanelPart.BOTTOMBM).getHeight()) / 2,
                    null);
            break;
        case ACTION_CHANNEL_ADD:
            canvas.drawBitmap(
                    getBitmap(PanelPart.CHANAL_ADD),
                    0,
                    (getHeight() - getBitmap(PanelPart.CHANAL_GESTUR).getHeight()) / 2,
                    null);
            break;
        // Bottom-aligned to the channel strip: with a 1000 px panel, a 400 px strip and a 100 px
        // icon, the strip spans 300 to 700 and the icon is drawn at y = 600.
        case ACTION_CHANNEL_REDUCE:
            canvas.drawBitmap(
                    getBitmap(PanelPart.CHANAL_REDU),
                    0,
                    (getHeight() + getBitmap(PanelPart.CHANAL_GESTUR).getHeight()) / 2
                    - getBitmap(PanelPart.CHANAL_REDU).getHeight(),
                    null);
            break;
        case ACTION_VOLUME_ADD:
            canvas.drawBitmap(
                    getBitmap(PanelPart.VOLUME_ADD),
                    getWidth() - getBitmap(PanelPart.VOLUME_GESTURE).getWidth(),
                    (getHeight() - getBitmap(PanelPart.VOLUME_GESTURE).getHeight()) / 2,
                    null);
            break;
        case ACTION_VOLUME_REDUCE:
            canvas.drawBitmap(
                    getBitmap(PanelPart.VOLUME_REDU),
                    getWidth() - getBitmap(PanelPart.VOLUME_GESTURE).getWidth(),
                    (getHeight() + getBitmap(PanelPart.VOLUME_GESTURE).getHeight()) / 2
                    - getBitmap(PanelPart.VOLUME_REDU).getHeight(),
                    null);
            break;
        }
    }

    /**
     * animationView can only be found after inflation has added the children, not in the
     * constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        animationView = (ImageView)findViewById(R.id.clickAnimation);
    }

    /**
     * Flings that start on either strip are declined with false. Otherwise the slope of the
     * start-to-end vector decides, and a diagonal between the two limits, or one with 100 px or
     * less of travel, is not consumed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean isConsume = true;
        if (channelArea.contains((int) e1.getX(), (int) e1.getY())
                || volumeArea.contains((int) e1.getX(), (int) e1.getY())) {
            isConsume = false;
            return isConsume;
        }
        // Example: start (300, 400) and end (100, 420) give tan = 20 / 200 = 0.1 and an angle of
        // about 0.0997 rad, under ANGLE_HORIZONTAL, with 200 px of travel, so LEFT is sent. A
        // purely vertical fling divides by zero, giving infinity and an angle of π/2; a
        // zero-length one gives NaN, which fails both tests and reaches the else branch.
        double tan = Math.abs(e1.getY() - e2.getY())
                / Math.abs(e1.getX() - e2.getX());
        double angle = Math.atan(tan);

        if (angle < ANGLE_HORIZONTAL
                && Math.abs(e1.getX() - e2.getX()) > 100) {
            // Start minus end is positive when the finger moved left.
            if (e1.getX() - e2.getX() > 0) {
                RemoteKey.LEFT.send(getContext());
                pendingAction = ACTION_LEFT;
            } else if (e1.getX() - e2.getX() < 0) {
                RemoteKey.RIGHT.send(getContext());
                pendingAction = ACTION_RIGHT;
            }
            // Removing the pending reset first makes repeated swipes restart the 500 ms delay
            // instead of queuing several runs.
            handler.removeCallbacks(resetRunnable);
            invalidate();
            handler.postDelayed(resetRunnable, 500);
        } else if (angle > ANGLE_VERTICAL && Math.abs(e1.getY() - e2.getY()) > 100) {
            if (e1.getY() - e2.getY() > 0) {
                RemoteKey.UP.send(getContext());
                pendingAction = ACTION_UP;
            } else if (e1.getY() - e2.getY() < 0) {
                RemoteKey.DOWN.send(getContext());
                pendingAction = ACTION_DOWN;
            }
            handler.removeCallbacks(resetRunnable);
            invalidate();
            handler.postDelayed(resetRunnable, 500);
        } else {
            isConsume = false;
        }
        return isConsume;
    }

    // Recomputes the channel and volume strips for the current size and keeps every touch for this panel.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Same geometry onDraw uses for the channel strip, so the hit area follows the drawn
        // bitmap; Rect.contains includes the left and top edges but excludes the right and bottom.
        channelArea = new Rect(0,
                (getHeight() - getBitmap(PanelPart.CHANAL_GESTUR).getHeight()) / 2,
                getBitmap(PanelPart.CHANAL_GESTUR).getWidth(),
                (getHeight() + getBitmap(PanelPart.CHANAL_GESTUR).getHeight()) / 2);

        volumeArea = new Rect(getWidth() - getBitmap(PanelPart.VOLUME_GESTURE).getWidth(),
                (getHeight() - getBitmap(PanelPart.VOLUME_GESTURE).getHeight()) / 2,
                getWidth(),
                (getHeight() + getBitmap(PanelPart.VOLUME_GESTURE).getHeight()) / 2);

        // Intercepting every event means children such as animationView never get touches, and
        // this panel's onTouchEvent sees the whole gesture.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Returning true consumes the move events while the finger drags.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * A tap counts only inside the OK square. Example: on a 720 by 1280 panel the square runs from
     * (245, 525) to (475, 755), so a tap at (360, 640) sends OK and a tap at (100, 640) returns
     * false.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean isConsume = true;
        okArea = new Rect(getWidth()/2 - okRadius, getHeight()/2 - okRadius,
                getWidth()/2 + okRadius, getHeight()/2 + okRadius);
        if (okArea.contains((int) e.getX(), (int) e.getY())) {
            RemoteKey.OK.send(getContext());
            // Cancels a pending reset so the new 500 ms delay counts from this tap; the animation
            // background is set again and restarted on every tap.
            handler.removeCallbacks(resetRunnable);
            animationView.setBackgroundResource(R.drawable.touch_anim_list);
            ((AnimationDrawable)animationView.getBackground()).start();
            handler.postDelayed(resetRunnable, 500);
            isConsume = true;
        } else {
            isConsume = false;
        }
        return isConsume;
    }

    /**
     * touchHandler sees every event before the detector, and only the detector's result decides
     * whether the event is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchHandler.handleTouch(event);
        return gestureDetector.onTouchEvent(event);
    }

   
}
