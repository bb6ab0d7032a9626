/*
 * Plain constants carrying no data: background, two strips, four arrows and four highlights,
 * eleven in all.
 */
package com.letv.dpkk.common.widget;

/**
 * The images GesturePanel draws: its background, the channel and volume strips, the four fling
 * arrows and the strips' add and reduce highlights.
 */
enum PanelPart {
	CENTER_BG,
	CHANAL_GESTUR,
	VOLUME_GESTURE,
	LEFTBM,
	RIGHTBM,
	TOPBM,
	BOTTOMBM,
	CHANAL_ADD,
	CHANAL_REDU,
	VOLUME_ADD,
	VOLUME_REDU
}
