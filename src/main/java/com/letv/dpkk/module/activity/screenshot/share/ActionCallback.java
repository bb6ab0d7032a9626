/*
 * Single-method callback; implementers receive onComplete with no arguments.
 */
package com.letv.dpkk.module.activity.screenshot.share;

public abstract interface ActionCallback
{
    public abstract void onComplete();
}
