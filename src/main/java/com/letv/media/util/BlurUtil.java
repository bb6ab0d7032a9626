/*
 * Builds a separable box blur. renderScriptBlur copies the pixels into an int array, then boxBlur
 * averages every row into a temporary array. A second boxBlur averages every column of that back
 * into the first array, and a new ARGB_8888 bitmap is made from it. The two one-dimensional passes
 * give the square's mean, up to rounding, at a cost per pixel that does not grow with the radius.
 */
package com.letv.media.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a snapshot for a popup's backdrop, in plain Java (two box-blur passes, across then down).
 */
public class BlurUtil {
	/**
	 * Returns a blurred copy of src, each pixel the mean of the (2 * radius + 1) square around it,
	 * or null when src is null (a view with no drawing cache).
	 */
	public static Bitmap renderScriptBlur(Context context, Bitmap src, int radius) {
		if (src == null) {
			return null;
		}
		int w = src.getWidth();
		int h = src.getHeight();
		int[] pixels = new int[w * h];
		src.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] temp = new int[w * h];
		// Row pass: w pixels per line, h lines, neighbours 1 apart, lines w apart.
		boxBlur(pixels, temp, w, h, radius, 1, w);
		boxBlur(temp, pixels, h, w, radius, w, 1);
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(pixels, 0, w, 0, 0, w, h);
		return out;
	}

	/**
	 * Averages each of `lines` lines of `length` pixels over a window of 2 * radius + 1, with the
	 * edge pixels repeated past the ends. step is the distance between neighbours on a line,
	 * lineStep between the starts of lines.
	 */
	private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
		int window = 2 * radius + 1;
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			int a = 0, r = 0, g = 0, b = 0;
			// Primes the running sums with the window centred on index 0. Clamping repeats the
			// first pixel, so with radius 1 the sums hold pixel 0 twice plus pixel 1.
			for (int i = -radius; i <= radius; i++) {
				int p = in[start + clamp(i, length) * step];
				// The unsigned shift makes an opaque pixel give 255, not a negative value.
				a += p >>> 24;
				r += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			for (int i = 0; i < length; i++) {
				// Writes the mean for i, then slides the window: it adds the pixel entering at i +
				// radius + 1 and drops the one leaving at i - radius. For one channel 0, 30, 60,
				// 90 and radius 1, the outputs are 10, 30, 60, 80.
				out[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
				int add = in[start + clamp(i + radius + 1, length) * step];
				int drop = in[start + clamp(i - radius, length) * step];
				a += (add >>> 24) - (drop >>> 24);
				r += ((add >> 16) & 0xff) - ((drop >> 16) & 0xff);
				g += ((add >> 8) & 0xff) - ((drop >> 8) & 0xff);
				b += (add & 0xff) - (drop & 0xff);
			}
		}
	}

	private static int clamp(int i, int length) {
		return i < 0 ? 0 : i >= length ? length - 1 : i;
	}
}
