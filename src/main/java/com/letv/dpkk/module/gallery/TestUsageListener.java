/*
 * Writes the raw reply to a log file through VideoApi.writeLogFile and calls no callback.
 */
package com.letv.dpkk.module.gallery;

import com.android.volley.Response;

class TestUsageListener implements Response.Listener<String> {
	TestUsageListener(VideoApi outer) {
		this.outer = outer;
	}

	@Override
	public void onResponse(String response) {
		VideoApi.writeLogFile(response, "测试使用");
	}

	final VideoApi outer;
}
