/*
 * Holds a fixed array of drawables that a PhasedSeekBar measures, places and draws.
 */
package com.letv.dpkk.common.widget.phasedseekbar;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * The images of a PhasedSeekBar, one per position, loaded from drawable resource ids. State-list
 * drawables show which position is selected or pressed.
 */
public class ImageArrayAdapter {
	private final Drawable[] items;

	public ImageArrayAdapter(Resources resources, int[] drawableIds) {
		// All drawables are loaded once, in the constructor; the array length is the bar's number
		// of positions.
		items = new Drawable[drawableIds.length];
		for (int i = 0; i < drawableIds.length; i++) {
			items[i] = resources.getDrawable(drawableIds[i]);
		}
	}

	public int getCount() {
		return items.length;
	}

	public Drawable getItem(int position) {
		// There is no bounds check, so position must lie in 0..getCount()-1.
		return items[position];
	}
}
