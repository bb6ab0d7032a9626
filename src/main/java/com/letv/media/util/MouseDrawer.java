/*
 * Draws a touch path on a canvas as a fading trail with a cursor icon at the newest point. Each
 * trail image starts at a point, is rotated toward the previous point and stretched to their
 * distance. Opacity grows toward the end of the list. The cursor is then centered on the last
 * point, turned the same way.
 */
package com.letv.media.util;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import java.util.List;

import com.letv.dpkk.R;

/**
 * 鼠标轨迹绘制工具类
 */
public class MouseDrawer {
    private static final String TAG = "MouseDrawUtil";

    /**
     * Fewer than two points draws nothing; with exactly two, only the cursor is drawn. The loop
     * body covers indices from the last down to 2.
     */
    public static void drawMouseTrail(Canvas canvas, Resources res, List<PointF> touchPoints, int radius) {
        BitmapDrawable trailDrawable = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.trail));
        BitmapDrawable mouseDrawable = new BitmapDrawable(BitmapFactory.decodeResource(res, R.drawable.mouse));

        if (touchPoints == null || touchPoints.size() <= 1) {
            return;
        }

        Rect rect = new Rect();
        for (int i = touchPoints.size() - 1; i > 1; i--) {
            // save and restore wrap each rotation so rotations do not add up across segments.
            canvas.save(Canvas.MATRIX_SAVE_FLAG);
            float angle = DeviceUtils.getAngle(touchPoints.get(i).x, touchPoints.get(i).y, touchPoints.get(i - 1).x, touchPoints.get(i - 1).y);
            canvas.rotate(angle, touchPoints.get(i).x, touchPoints.get(i).y);

            int length = (int) DeviceUtils.distance(touchPoints.get(i).x, touchPoints.get(i).y, touchPoints.get(i - 1).x, touchPoints.get(i - 1).y);

            rect.left = (int) touchPoints.get(i).x;
            rect.right = (int) (touchPoints.get(i).x + length + 2.0F);
            rect.top = (int) (touchPoints.get(i).y - radius);
            rect.bottom = (int) (touchPoints.get(i).y + radius);
            trailDrawable.setBounds(rect);
            // Alpha is i*255/size: with 5 points, index 4 draws at 204 and index 2 at 102.
            trailDrawable.setAlpha(i * 0xff / touchPoints.size());
            trailDrawable.draw(canvas);
            canvas.restore();
        }

        // 画鼠标的最后一个点
        int i = touchPoints.size() - 1;

        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        float angle = DeviceUtils.getAngle(touchPoints.get(i).x, touchPoints.get(i).y, touchPoints.get(i - 1).x, touchPoints.get(i - 1).y);
        canvas.rotate(angle, touchPoints.get(i).x, touchPoints.get(i).y);

        int length = (int) DeviceUtils.distance(touchPoints.get(i).x, touchPoints.get(i).y, touchPoints.get(i - 1).x, touchPoints.get(i - 1).y);

        // The cursor fills a 2*radius square centered on the last point.
        rect.left = (int) touchPoints.get(i).x - radius;
        rect.right = (int) (touchPoints.get(i).x + radius);
        rect.top = (int) (touchPoints.get(i).y - radius);
        rect.bottom = (int) (touchPoints.get(i).y + radius);
        mouseDrawable.setBounds(rect);
        mouseDrawable.draw(canvas);
        canvas.restore();

    }
}
