/*
 * Volley error listener that ignores every error, so no failure callback ever fires.
 */
package com.letv.dpkk.module.gallery;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmptyErrorListener implements Response.ErrorListener {
	EmptyErrorListener(VideoApi outer) {
		this.outer = outer;
	}

	@Override
	public void onErrorResponse(VolleyError volleyerror) {
	}

	final VideoApi outer;
}
