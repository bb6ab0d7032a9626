/*
 * Volley error listener that turns any request error into the callback's onFailure, dropping the
 * error itself; with a null callback it does nothing.
 */
package com.letv.dpkk.module.gallery;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorForwardListener implements Response.ErrorListener {
	ErrorForwardListener(VideoApi outer, ResponseCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		if (callback != null)
			callback.onFailure();
	}

	final VideoApi outer;
	private final ResponseCallback callback;
}
