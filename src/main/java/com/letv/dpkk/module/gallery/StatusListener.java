package com.letv.dpkk.module.gallery;

/**
 *状态回调接口
 */
public interface StatusListener {
	
	/**
	 * 错误回调
	 */
	void onError(int errorCode);
	
	/**
	 * 错误回调
	 */
	void onErrorMessage(int errorCode, String errorMessage);
	
	/**
	 * 状态回调
	 */
	void onEvent(int event);
	
	/**
	 * 状态回调
	 */
	void onEventMessage(int event, String message);

}
