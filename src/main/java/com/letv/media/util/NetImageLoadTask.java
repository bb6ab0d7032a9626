/*
 * Downloads an image from a URL in the background, writes it as PNG to a file in the app's
 * download cache, and shows it in the given ImageView on the UI thread. execute takes the URL and
 * an optional cache key, which names the file and defaults to the URL.
 */
package com.letv.media.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class NetImageLoadTask extends AsyncTask {

    private ImageView imageView;
    private static final String TAG = "NetImageAsyncLoader";

    private Context context;

    public NetImageLoadTask(Context context, ImageView imageView) {
        this.imageView = imageView;
        this.context = context;
    }

    public Bitmap downloadAndCache(String urlStr, String cacheKey) {

        InputStream is = null;
        Bitmap bitmap = null;

        HttpURLConnection connection = null;
        String cacheDirPath = AppUtils.ensureDownloadFile(this.context, cacheKey);

        try {
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            is = connection.getInputStream();

            bitmap = BitmapFactory.decodeStream(is);

            synchronized (bitmap) {
                FileOutputStream out = new FileOutputStream(cacheDirPath);

                // PNG is lossless, so compress ignores the quality value 90.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out); // 将图片保存到缓存文件
                out.flush();
                out.close();
            }

            is.close();

        } catch (Exception ex) {
            // Any failure is logged, and the bitmap decoded so far, possibly null, is returned;
            // the cache file may stay empty.
            LogUtil.errorWithTag(TAG, ex.getMessage());
            ex.printStackTrace();
        }

        return bitmap;
    }

    protected Bitmap downloadBitmap(String... params) {
        String url = params[0];
        // The key for the decode and cache is the passed in cache, or the url
        // itself
        return downloadAndCache(url, params.length > 1 ? params[1] : url);
    }

    protected void showBitmap(Bitmap target) {
        super.onPostExecute(target);
        // A null result leaves the view's current image unchanged.
        if (target != null) {
            imageView.setImageBitmap(target);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {

        // Arrays.copyOf into String[] throws ArrayStoreException if any parameter is not a String.
        return downloadBitmap(Arrays.copyOf(params, params.length, String[].class));
       
    }

    @Override
    protected void onPostExecute(Object result) {

         showBitmap((Bitmap) result);
       
    }

}
