/*
 * Sorts file names into FileType categories and keeps per-category file counts and byte totals
 * from MediaStore. classifyFile first maps the extension to a MIME type, then checks a few fixed
 * extensions. refreshStats zeroes each scanTypes entry, then runs one COUNT/SUM query per
 * category. Music, Video and Picture are queried on their media tables without a filter. Theme,
 * Doc, Zip and Apk are queried on the files table with path LIKE filters from buildSelection and
 * selectionArgs. Results are stored in statsByType through updateStats.
 */
package com.letv.media.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.letv.dpkk.R;

import java.util.HashMap;

@SuppressLint("NewApi")
public class FileClassifier {

	public static final int TYPE_ALL = 0;
	public static final int TYPE_MUSIC = 1;
	public static final int TYPE_VIDEO = 2;
	public static final int TYPE_PICTURE = 3;
	public static final int TYPE_THEME = 4;
	public static final int TYPE_DOC = 5;

	private static final String VIDEO_PREFIX = "video";
	private static final String AUDIO_PREFIX = "audio";
	private static final String IMAGE_PREFIX = "image";
	private static String APK_EXTENSION = "apk";
	private static String MTZ_EXTENSION = "mtz";
	/**
	 * Shared by classifyFile, which compares case-insensitively, and selectionArgs, which turns
	 * each entry into a LIKE pattern; adding an entry changes both classification and the Zip
	 * count.
	 */
	private static String[] ZIP_EXTENSIONS = new String[] { "zip", "rar" };
	private static String[] DOC_EXTENSIONS = new String[] { "txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx" };
	private FileType currentType;

	/**
	 * Filled once in the static block with a title string for every FileType except Custom.
	 */
	public static HashMap<FileType, Integer> typeTitleResIds = new HashMap<FileType, Integer>();
	public static HashMap<FileType, Integer> typeDescResIds = new HashMap<FileType, Integer>();
	/**
	 * Categories zeroed by refreshStats; Other is zeroed but no query fills it.
	 */
	public static FileType[] scanTypes = { FileType.Music, FileType.Video,
			FileType.Picture, FileType.Theme, FileType.Doc, FileType.Zip,
			FileType.Apk, FileType.Other };

	private HashMap<FileType, CategoryStats> statsByType = new HashMap<FileType, CategoryStats>();
	private Context context;

	static {
		typeTitleResIds.put(FileType.All, R.string.app_category_title);
		typeTitleResIds.put(FileType.Music, R.string.music_category_title);
		typeTitleResIds.put(FileType.Video, R.string.video_category_title);
		typeTitleResIds.put(FileType.Picture, R.string.image_category_title);
		typeTitleResIds.put(FileType.Theme, R.string.theme_category_title);
		typeTitleResIds.put(FileType.Doc, R.string.doc_category_title);
		typeTitleResIds.put(FileType.Zip, R.string.zip_category_title);
		typeTitleResIds.put(FileType.Apk, R.string.apk_category_title);
		typeTitleResIds.put(FileType.Other, R.string.other_category_title);
		typeTitleResIds.put(FileType.Favorite, R.string.favor_category_title);
	}

	public FileClassifier(Context context) {
		this.context = context;
		currentType = FileType.All;
	}

	public static FileType classifyFile(String filename) {
		FileType type = FileType.Other;
		// With no dot, lastIndexOf gives -1, so the whole name is looked up as the extension.
		String ext = filename.substring(filename.lastIndexOf(".") + 1);
		String mimeType = MimeTypeUtils.getMimeType(ext);
		// Media MIME types win: an extension mapping to video, image or audio returns before the
		// extension checks.
		if (mimeType != null) {
			if (mimeType.startsWith(VIDEO_PREFIX)) {
				return FileType.Video;
			} else if (mimeType.startsWith(IMAGE_PREFIX)) {
				return FileType.Picture;
			} else if (mimeType.startsWith(AUDIO_PREFIX)) {
				return FileType.Music;
			}
		}
		// Second pass for non-media names: 'theme.MTZ' gives Theme and 'a.rar' gives Zip; a name
		// without a dot, or with any other extension, stays Other.
		int lastIndex = filename.lastIndexOf('.');
		if (lastIndex < 0) {
			type = FileType.Other;
		} else {
			ext = filename.substring(lastIndex + 1);
			if (ext.equalsIgnoreCase(APK_EXTENSION)) {
				type = FileType.Apk;
			} else if (ext.equalsIgnoreCase(MTZ_EXTENSION)) {
				type = FileType.Theme;
			} else if (containsExtension(ext, ZIP_EXTENSIONS)) {
				type = FileType.Zip;
			}
		}
		return type;
	}

	/**
	 * Returns false on a null cursor, an empty result or any exception, and then leaves the stats
	 * as they were.
	 */
	private boolean queryStats(FileType type, Uri uri) {
		String filter = buildSelection(type);
		// Aggregates return a single row: column 0 is the matching row count and column 1 is the
		// summed _size in bytes.
		String columns[] = new String[] { "COUNT(*)", "SUM(_size)" };
		try {
			// Selection and arguments come from the same type, so the number of ? placeholders
			// matches the pattern array.
			Cursor c = context.getContentResolver().query(uri, columns, filter,
					selectionArgs(type), null);
			if (c == null)
				return false;
			if (c.moveToNext()) {
				long count = c.getLong(0);
				long size = c.getLong(1);
				updateStats(type, count, size);
			} else {
				return false;
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	private static boolean containsExtension(String target, String[] extentsions) {
		boolean result = false;

		for (String ext : extentsions) {
			if (ext.equalsIgnoreCase(target)) {
				result = true;
				break;
			}
		}

		return result;
	}

	// Returns null (no filter) for types without a file-name filter.
	private String buildSelection(FileType type) {
		StringBuilder where = new StringBuilder();

		// Music, Video and Picture leave the builder empty, so the whole media table is counted.
		switch (type) {
		case Music:
		case Video:
		case Picture:
			break;
		case Apk:
			where.append(MediaStore.Files.FileColumns.DATA).append(" LIKE '%.")
					.append(APK_EXTENSION).append("'");
			break;
		case Theme:
			where.append(MediaStore.Files.FileColumns.DATA)
					.append(" LIKE '%.mtz' OR ")
					.append(MediaStore.Files.FileColumns.DATA)
					.append(" LIKE '%.lwt' OR ")
					.append(MediaStore.Files.FileColumns.DATA)
					.append(" LIKE '%.lzt'");
			break;
		case Doc:
		case Zip:
			// One "LIKE ?" per extension: selectionArgs gives the patterns.
			for (int i = 0; i < selectionArgs(type).length; i++) {
				// Example: Zip has two patterns, which gives '_data LIKE ? OR _data LIKE ?'.
				if (where.length() > 0) {
					where.append(" OR ");
				}
				where.append(MediaStore.Files.FileColumns.DATA).append(" LIKE ?");
			}
			break;
		}

		return where.length() == 0 ? null : where.toString();
	}

	// The patterns that a Doc or Zip selection's ? take, one per extension; null for other types.
	private String[] selectionArgs(FileType type) {
		if (type != FileType.Doc && type != FileType.Zip) {
			return null;
		}
		String[] extensions = type == FileType.Doc ? DOC_EXTENSIONS : ZIP_EXTENSIONS;
		String[] args = new String[extensions.length];
		for (int i = 0; i < extensions.length; i++) {
			// Example: 'pdf' becomes '%.pdf', which matches any path ending in .pdf.
			args[i] = "%." + extensions[i];
		}
		return args;
	}

	private Uri getMediaUri(FileType type) {
		Uri uri = null;
		switch (type) {
		case Music:
			uri = MediaStore.Audio.Media.getContentUri("external");
			break;
		case Video:
			uri = MediaStore.Video.Media.getContentUri("external");
			break;
		case Picture:
			uri = MediaStore.Images.Media.getContentUri("external");
			break;
		}
		return uri;
	}

	public FileType getCurrentType() {
		return currentType;
	}

	public void setCurrentType(FileType type) {
		currentType = type;
	}

	/**
	 * Overwrites rather than adds, so each call replaces the category's previous count and size.
	 */
	public void updateStats(FileType type, long count, long totalSize) {
		CategoryStats stats = statsByType.get(type);
		if (stats == null) {
			stats = new CategoryStats(this);
			statsByType.put(type, stats);
		}
		stats.count = count;
		stats.totalSize = totalSize;
	}

	/**
	 * currentType must have a title entry; for Custom the lookup returns null, and unboxing it
	 * throws NullPointerException.
	 */
	public int getTitleResId() {
		return typeTitleResIds.get(currentType);
	}

	/**
	 * Never returns null: an unknown type gets a zeroed entry, which is stored in the map.
	 */
	public CategoryStats getStats(FileType type) {
		CategoryStats stats;
		if (statsByType.containsKey(type)) {
			stats = statsByType.get(type);
		} else {
			stats = new CategoryStats(this);
			statsByType.put(type, stats);
		}
		return stats;
	}

	/**
	 * Returns the live map, so callers see later refreshes, and any changes they make affect this
	 * classifier.
	 */
	public HashMap<FileType, CategoryStats> getStatsByType() {
		return statsByType;
	}

	/**
	 * Runs the content-resolver queries on the calling thread. Zeroing first means a failed query
	 * shows 0 instead of an earlier value.
	 */
	public void refreshStats() {
		for (FileType type : scanTypes) {
			updateStats(type, 0, 0);
		}

		Uri uri;
		uri = MediaStore.Audio.Media.getContentUri("external");
		queryStats(FileType.Music, uri);

		uri = MediaStore.Video.Media.getContentUri("external");
		queryStats(FileType.Video, uri);

		uri = MediaStore.Images.Media.getContentUri("external");
		queryStats(FileType.Picture, uri);

		// Theme, Doc, Zip and Apk are counted in the generic files table by path suffix.
		uri = MediaStore.Files.getContentUri("external");
		queryStats(FileType.Theme, uri);
		queryStats(FileType.Doc, uri);
		queryStats(FileType.Zip, uri);
		queryStats(FileType.Apk, uri);
	}

}
