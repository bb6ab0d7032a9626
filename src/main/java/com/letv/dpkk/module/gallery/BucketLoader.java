/*
 * Reads the device's image folders from the MediaStore: one query lists bucket ids and names
 * sorted by name, then one query per bucket fills in a cover path and photo count. Errors are
 * printed, and whatever was gathered by then is returned.
 */
package com.letv.dpkk.module.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.util.LongSparseArray;

import java.util.ArrayList;

public class BucketLoader {

	public static final String CAMERA_BUCKET = "Camera";
	public static final String CAMERA_DIR_PATH = Environment.getExternalStorageDirectory().toString() + "/DCIM/" + CAMERA_BUCKET;
	/**
	 * Lower-casing before hashing makes this match a path that differs from the camera path only
	 * in letter case.
	 */
	public static final int CAMERA_DIR_HASH = hashLowerCase(CAMERA_DIR_PATH);
	public static final int MODE_ALL = 0;
	public static final int MODE_FIRST = 1;

	private final String tag = BucketLoader.class.getSimpleName();
	
	public static final String[] BUCKET_PROJECTION = {
		MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };

	/**
	 * upper() makes the order ignore case, so "beach" sorts before "Camera".
	 */
	public static final String SORT_BUCKET_NAME = "upper(" + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + ") ASC";

	public static final String SORT_DATE_TAKEN = MediaStore.Images.Media.DATE_TAKEN + " ASC";

	public static int hashLowerCase(String path) {
		return path.toLowerCase().hashCode();
	}

	private static final Bucket findBucket(long bucketId, LongSparseArray<Bucket> buckets) {
		return buckets.get(bucketId);
	}

	public static final ArrayList<Bucket> loadBuckets(Context context) {
		ArrayList<Bucket> buckets = new ArrayList<Bucket>();
		Cursor query = null;
		ContentResolver contentResolver = context.getContentResolver();
		// The distinct=true parameter asks the provider for unique id/name rows, so a folder of
		// many images gives one entry.
		Uri distinct = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
			.appendQueryParameter("distinct", "true")
			.build();
		try {
			try {
				query = contentResolver.query(
						distinct, BUCKET_PROJECTION, null, null, SORT_BUCKET_NAME);
				// An empty result fails moveToFirst(), which leaves the list empty.
				if (query != null && query.moveToFirst()) {
					int count = query.getCount();
					buckets.ensureCapacity(count);
					do {
						// Column indexes follow BUCKET_PROJECTION: 0 is the id, 1 the display
						// name.
						long bucketId = query.getLong(0);
						Bucket bucket = new Bucket();
						bucket.bucketId = bucketId;
						bucket.bucketName = query.getString(1);
						buckets.add(bucket);
					} while (query.moveToNext());
				}
			} finally {
				if (query != null) {
					query.close();
					// Resetting to null lets the per-bucket loop reuse query and lets its finally
					// test it.
					query = null;
				}
			}
			for(Bucket bucket: buckets){
				try {
					// cover image path and number of images in this bucket
					query = contentResolver.query(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							new String[]{ MediaStore.Images.Media.DATA,
									"COUNT(*) ASBUCKET_COUNT" }, "bucket_id='" + bucket.bucketId + "'", null, SORT_BUCKET_NAME);

						// COUNT(*) makes this an aggregate with one row; with no row, the bucket
						// keeps a null cover path and a zero count.
						if (query != null && query.moveToFirst()) {
							bucket.coverPath = query.getString(0);
							bucket.photoCount= query.getInt(1);
						}
					
				}catch(IllegalStateException e){
					// Catching only this per bucket lets the other buckets still load; other
					// exceptions skip to the outer catch.
					e.printStackTrace();
				}finally{
					if (query != null) {
						query.close();
						query = null;
					}
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buckets;
	}
}
