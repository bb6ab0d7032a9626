/*
 * Stands in for ShareSDK's cn.sharesdk.framework.utils.R: looks resources up by name, in lower case
 * (resource file names cannot hold capitals: "logo_SinaWeibo" is logo_sinaweibo), in the app's own
 * package, and converts dp to pixels.
 */
package cn.sharesdk.framework.utils;

import android.content.Context;

public class R {

    /** 0 when the app has no drawable of that name. */
    public static int getBitmapRes(Context context, String name) {
        return context.getResources().getIdentifier(name.toLowerCase(), "drawable", context.getPackageName());
    }

    /** 0 when the app has no string of that name. */
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name.toLowerCase(), "string", context.getPackageName());
    }

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
