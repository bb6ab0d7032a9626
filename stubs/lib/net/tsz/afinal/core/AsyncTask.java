/*
 * Stands in for afinal's net.tsz.afinal.core.AsyncTask (afinal is served by no Maven registry): runs
 * doInBackground on a worker thread and hands what it publishes to onProgressUpdate on the main thread.
 */
package net.tsz.afinal.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class AsyncTask<Params, Progress, Result> {

	private static final Executor WORKERS = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "AsyncTask");
		t.setDaemon(true);
		return t;
	});

	private final Handler main = new Handler(Looper.getMainLooper());

	protected abstract Result doInBackground(Params... params);

	/** Runs on the main thread for each publishProgress; subclasses take the values. */
	protected void onProgressUpdate(Progress... values) {
		// the base task has nothing to show
	}

	@SafeVarargs
	protected final void publishProgress(final Progress... values) {
		main.post(() -> onProgressUpdate(values));
	}

	@SafeVarargs
	public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
		// The value doInBackground returns is dropped, and no onPreExecute or onPostExecute runs
		// here, while afinal's AsyncTask calls both on the main thread.
		WORKERS.execute(() -> doInBackground(params));
		return this;
	}
}
