package com.letv.dpkk.module.gallery;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorCallbackAdapter implements Response.ErrorListener {

    final VideoApi owner;
    private final ResponseCallback callback;

    ErrorCallbackAdapter(VideoApi videoapi, ResponseCallback callback2) {
        owner = videoapi;
        callback = callback2;
    }

    @Override public void onErrorResponse(VolleyError volleyerror) {
        if (callback != null)
            callback.onFailure();
    }
}
