/*
 * Stands in for afinal's net.tsz.afinal.http.AjaxCallBack (afinal is served by no Maven registry):
 * what FinalHttp's asynchronous requests answer on the main thread.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	/** The reply body. */
	public abstract void onSuccess(T t);

	/** errorNo is the HTTP status, or 0 when no reply came. */
	public abstract void onFailure(Throwable t, int errorNo, String strMsg);
}
