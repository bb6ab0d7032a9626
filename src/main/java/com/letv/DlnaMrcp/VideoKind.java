package com.letv.DlnaMrcp;

/**
 * Ordinals are stored in pushesTbl column "tp", so only append new values at the end.
 */
public enum VideoKind{
	VIDEOLIVE, // 直播
	VIDEOLOCATE, // 本地
	VIDEOOL;//在线
}
