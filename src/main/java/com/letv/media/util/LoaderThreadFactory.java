/*
 * Gives each loader thread a numbered name from an atomic counter, e.g. "ThumbnailLoader-1" for
 * the first one made.
 */
package com.letv.media.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads of the thumbnail loader: named, in the background, not holding the process open.
 */
class LoaderThreadFactory implements ThreadFactory {
	private final AtomicInteger count = new AtomicInteger();

	@Override
	public Thread newThread(Runnable r) {
		Thread thread = new Thread(r, "ThumbnailLoader-" + count.incrementAndGet());
		// Daemon threads do not keep the JVM alive. Priority 4 (NORM_PRIORITY minus one) puts them
		// below normal threads.
		thread.setDaemon(true);
		thread.setPriority(Thread.NORM_PRIORITY - 1);
		return thread;
	}
}
