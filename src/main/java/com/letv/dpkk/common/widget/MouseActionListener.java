package com.letv.dpkk.common.widget;

/**
 * Told by MouseWheelGestureView once per wheel step.
 */
public interface MouseActionListener {
	/**
	 * @param direction 0 for a step up, 1 for a step down
	 */
	void mouseAction(MouseWheelGestureView view, int direction);
}
