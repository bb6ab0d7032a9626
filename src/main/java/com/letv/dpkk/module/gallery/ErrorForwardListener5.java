package com.letv.dpkk.module.gallery;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reports failure without the VolleyError details; a null callback is allowed.
 */
class ErrorForwardListener5 implements Response.ErrorListener {
	ErrorForwardListener5(VideoApi outer, ResponseCallback callback) {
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
