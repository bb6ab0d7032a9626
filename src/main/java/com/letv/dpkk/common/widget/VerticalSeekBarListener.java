/*
 * Callbacks a VerticalSeekBar makes at the start of a drag, on each progress change and at its
 * end.
 */
package com.letv.dpkk.common.widget;

/**
 * Told of a VerticalSeekBar's drags, like SeekBar.OnSeekBarChangeListener for a SeekBar.
 */
public interface VerticalSeekBarListener {
	void onStartTrackingTouch(VerticalSeekBar seekBar);

	void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

	void onStopTrackingTouch(VerticalSeekBar seekBar);
}
