/*
 * Serves one in-memory SQLite table, which fill loads by walking a folder tree.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore.Video.Media;

import java.io.File;

/**
 * Stand-in for the device's media store (authority "media"): its videos in an SQLite table,
 * answering queries with their projection, selection and sort order.
 */
public class MediaStoreProvider extends ContentProvider {
    public SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (" + Media._ID + " INTEGER PRIMARY KEY, " + Media.DATA + ", "
                + Media.DISPLAY_NAME + ", " + Media.TITLE + ", " + Media.BUCKET_DISPLAY_NAME + ", "
                + Media.RESOLUTION + ", " + Media.SIZE + " INTEGER, " + Media.DURATION + " INTEGER, "
                + Media.WIDTH + " INTEGER, " + Media.HEIGHT + " INTEGER, " + Media.DATE_ADDED + " INTEGER, "
                + Media.DATE_MODIFIED + " INTEGER, " + Media.DATE_TAKEN + " INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is ignored here, so any media URI reads the video table, while the device store
        // picks its table by URI.
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("video", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("video", values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("video", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Adds a row for each file under the folder, with what a file tells of itself.
     */
    public static void fill(ContentResolver resolver, File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                fill(resolver, file);
                continue;
            }
            String name = file.getName();
            ContentValues values = new ContentValues();
            values.put(Media.DATA, file.getAbsolutePath());
            values.put(Media.DISPLAY_NAME, name);
            values.put(Media.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            values.put(Media.BUCKET_DISPLAY_NAME, folder.getName());
            values.put(Media.RESOLUTION, "");
            values.put(Media.SIZE, file.length());
            // Duration, width and height stay zero here; the device store reads them from the
            // file.
            values.put(Media.DURATION, 0);
            values.put(Media.WIDTH, 0);
            values.put(Media.HEIGHT, 0);
            values.put(Media.DATE_ADDED, file.lastModified() / 1000);
            values.put(Media.DATE_MODIFIED, file.lastModified() / 1000);
            values.put(Media.DATE_TAKEN, file.lastModified());
            resolver.insert(Media.EXTERNAL_CONTENT_URI, values);
        }
    }
}
