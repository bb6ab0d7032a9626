// Stands in for the phone's storage and its media provider (MediaStore, authority "media", filled by
// the media scanner): the tracks, pictures and videos made here in the external storage are listed under
// content://media/external/{images,video,audio}/media, and the phone's decoder (Robolectric's
// MediaPlayer) knows how long each track plays. An app process on the phone runs with "/" as its
// working directory, which the phone's media server (LocalServerRunner) serves from.
package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class PhoneMedia extends ContentProvider {
    /**
     * Only the columns listed here exist, far fewer than in Android's media tables, so a query
     * that asks for any other column fails.
     */
    private static final String COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
            + " _size INTEGER, mime_type TEXT, title TEXT, artist TEXT, duration INTEGER, datetaken INTEGER,"
            + " bucket_id INTEGER, bucket_display_name TEXT)";
    private SQLiteDatabase db;

    /** The phone's media provider answers; the app process works in "/". */
    public static void install() {
        System.setProperty("user.dir", "/");
        Robolectric.setupContentProvider(PhoneMedia.class, "media");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[] {"images", "video", "audio"}) db.execSQL("CREATE TABLE " + table + COLUMNS);
        return true;
    }

    /** content://media/external/<table>/media, or /media/<id> for one item */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table(uri));
        if (uri.getPathSegments().size() > 3) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
            args = DatabaseUtils.appendSelectionArgs(args, new String[] {uri.getLastPathSegment()});
        }
        builder.setDistinct("true".equals(uri.getQueryParameter("distinct")));
        return builder.query(db, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // No change is announced to observers of the URI, unlike Android's media provider, which
        // notifies after an insert.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // An id at the end of a /media/<id> URI is ignored here, so only the selection limits the
        // rows, unlike Android's media provider, which keeps to that one item.
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // As in update, a trailing id in the URI does not narrow the delete.
        return db.delete(table(uri), selection, args);
    }

    @Override
    public String getType(Uri uri) {
        // Always null in this stub, unlike Android's media provider, which answers the item or
        // directory MIME type for these URIs.
        return null;
    }

    /** A tone of ms milliseconds as an 8 kHz 8-bit mono WAV in Music/, scanned as a track. */
    public static File addTrack(String title, String artist, int ms) throws IOException {
        int samples = ms * 8;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) wav.put((byte) (128 + 100 * Math.sin(i * 2 * Math.PI * 440 / 8000)));
        File file = write("Music", title + ".wav", wav.array());
        ContentValues row = row(file, "audio/x-wav");
        row.put("title", title);
        row.put("artist", artist);
        row.put("duration", samples / 8);
        scan(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                new ShadowMediaPlayer.MediaInfo(samples / 8, 0));
        return file;
    }

    /** A one-colour PNG in DCIM/<folder>/, scanned as a picture of that folder. */
    public static File addPicture(String folder, String name, int rgb) throws IOException {
        int w = 8, h = 8;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) raw.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] packed = new byte[4096];
        int n = deflater.deflate(packed);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", java.util.Arrays.copyOf(packed, n));
        chunk(png, "IEND", new byte[0]);
        File file = write("DCIM/" + folder, name + ".png", png.toByteArray());
        ContentValues row = row(file, "image/png");
        row.put("bucket_id", file.getParent().toLowerCase().hashCode());
        row.put("bucket_display_name", folder);
        scan(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    /**
     * A clip of ms milliseconds in Movies/, scanned as a video. Its bytes are a stand-in: on the phone
     * the app only lists them and serves them to the TV, and the TV stand-in only counts them.
     */
    public static File addVideo(String title, int ms) throws IOException {
        byte[] bytes = new byte[ms * 16];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31);
        File file = write("Movies", title + ".mp4", bytes);
        ContentValues row = row(file, "video/mp4");
        row.put("title", title);
        row.put("duration", ms);
        scan(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes());
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static File write(String dir, String name, byte[] bytes) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static ContentValues row(File file, String mimeType) {
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("_display_name", file.getName());
        row.put("_size", file.length());
        row.put("mime_type", mimeType);
        row.put("datetaken", file.lastModified());
        return row;
    }

    private static void scan(Uri uri, ContentValues row) {
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, row);
    }
}
