/*
 * Stands in for afinal's net.tsz.afinal.FinalBitmap (afinal is served by no Maven registry): shows an
 * image URL in an ImageView. The loading image shows at once; worker threads fetch the image over HTTP
 * (or from the disk cache in the configured folder, kept under its size), decode it and put it in the
 * view on the main thread, or the load-fail image when that fails. Decoded images stay in a memory cache.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {

	private final Handler main = new Handler(Looper.getMainLooper());
	/** The URL each view waits for (a recycled list row may have been given another one since). */
	private final Map<ImageView, String> wanted = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final LruCache<String, Bitmap> memory;
	private ExecutorService loaders;
	private int threads = 3;
	private boolean recycleImmediately = true;
	private File cacheDir;
	private long diskCacheSize = 10 * 1024 * 1024;
	private int loadingImage;
	private int loadfailImage;

	private FinalBitmap(Context context) {
		cacheDir = new File(context.getCacheDir(), "afinalCache");
		memory = new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return Math.max(1, value.getByteCount());
			}

			@Override
			protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
				if (evicted && recycleImmediately) oldValue.recycle();
			}
		};
	}

	public static FinalBitmap create(Context context) {
		// Each call builds a new loader with its own memory cache and thread pool, while afinal's
		// create hands back one shared instance for the whole app.
		return new FinalBitmap(context);
	}

	public FinalBitmap configBitmapLoadThreadSize(int size) {
		if (size >= 1) threads = size;
		return this;
	}

	/** Whether an image pushed out of the memory cache is recycled at once. */
	public FinalBitmap configRecycleImmediately(boolean recycleImmediately) {
		this.recycleImmediately = recycleImmediately;
		return this;
	}

	public FinalBitmap configDiskCachePath(String strPath) {
		if (!TextUtils.isEmpty(strPath)) cacheDir = new File(strPath);
		return this;
	}

	public FinalBitmap configDiskCacheSize(int size) {
		diskCacheSize = size;
		return this;
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public FinalBitmap configLoadfailImage(int resId) {
		loadfailImage = resId;
		return this;
	}

	public void display(final ImageView imageView, final String uri) {
		if (TextUtils.isEmpty(uri) || imageView == null) return;
		Bitmap cached = memory.get(uri);
		if (cached != null) {
			wanted.remove(imageView);
			imageView.setImageBitmap(cached);
			return;
		}
		if (uri.equals(wanted.put(imageView, uri))) return; // already loading this image for this view
		if (loadingImage != 0) imageView.setImageResource(loadingImage);
		synchronized (this) {
			if (loaders == null) loaders = Executors.newFixedThreadPool(threads, r -> {
				Thread t = new Thread(r, "FinalBitmap");
				t.setDaemon(true);
				return t;
			});
		}
		loaders.execute(() -> {
			Bitmap bitmap = load(uri);
			main.post(() -> {
				if (bitmap != null) memory.put(uri, bitmap);
				if (!wanted.remove(imageView, uri)) return;
				if (bitmap != null) imageView.setImageBitmap(bitmap);
				else if (loadfailImage != 0) imageView.setImageResource(loadfailImage);
			});
		});
	}

	private Bitmap load(String uri) {
		try {
			File file = new File(cacheDir, key(uri));
			byte[] data;
			if (file.isFile()) {
				data = Files.readAllBytes(file.toPath());
			} else {
				data = fetch(uri);
				store(file, data);
			}
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static byte[] fetch(String uri) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IOException(uri + ": HTTP " + conn.getResponseCode());
			try (InputStream in = conn.getInputStream()) {
				return in.readAllBytes();
			}
		} finally {
			conn.disconnect();
		}
	}

	/** Writes one cache file, then drops the oldest cache files while the cache is over its size. */
	private synchronized void store(File file, byte[] data) throws IOException {
		cacheDir.mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(data);
		}
		File[] files = cacheDir.listFiles((dir, name) -> name.matches("[0-9a-f]{32}"));
		Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
		long total = 0;
		for (File f : files) total += f.length();
		for (int i = 0; total > diskCacheSize && i < files.length - 1; i++) {
			total -= files[i].length();
			files[i].delete();
		}
	}

	/** The cache file's name: the URL's MD5 in hex (only such names are ever trimmed from the folder). */
	private static String key(String uri) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(uri.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
