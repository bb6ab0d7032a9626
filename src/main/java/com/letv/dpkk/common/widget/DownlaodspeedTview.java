/*
 * Shows each Integer pushed by an Observable as "<n>kb/s", and when detached from the window it
 * unregisters from the last Observable that notified it.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Observable;
import java.util.Observer;

public class DownlaodspeedTview extends TextView implements Observer {

	public DownlaodspeedTview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private Observable observable;

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (observable != null) {
			observable.deleteObserver(this);
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		this.observable = observable;
		// Any data other than an Integer fails this cast.
		this.setText((Integer)data+"kb/s");
	}

}
