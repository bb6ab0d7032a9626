/*
 * Callback for PhasedSeekBar position changes.
 */
package com.letv.dpkk.common.widget.phasedseekbar;

/**
 * Told by PhasedSeekBar when its position is set, by code or by touch.
 */
public interface PositionListener {
	void onPositionChanged(int position);
}
