/*
 * Both conversions read the given context's display metrics on each call.
 */
package com.letv.dpkk.common.binding;

import android.content.Context;

/**
 * Conversions between dp, sp and pixels for the screen in use.
 */
public class DensityUtil {
	public static int dipToPx(Context context, float dp) {
		// Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, giving 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Pixels as a text size in sp, for TextView.setTextSize(float). */
	public static float px2sp(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().scaledDensity;
	}
}
