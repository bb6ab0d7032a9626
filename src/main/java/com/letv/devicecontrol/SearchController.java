/*
 * Start and stop operations for device search, implemented by CoreService.
 */
package com.letv.devicecontrol;

public abstract interface SearchController {
	/**
	 * *
	 * 
	 * @param callback
	 *            搜索并获取设备信息
	 */
	void startSearch(SearchCallback callback);

	/**
	 * 停止搜索，可用于暂停功能
	 */
	void stopSearch();

}
