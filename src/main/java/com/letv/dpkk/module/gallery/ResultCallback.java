/*
 * Callback that receives items one at a time, plus a signal once delivery is complete.
 */
package com.letv.dpkk.module.gallery;

public interface ResultCallback<T> {
    public void onResult(T item);
    public void onComplete();
}
