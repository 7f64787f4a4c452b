/*
 * Robolectric helpers. They register MediaStoreProvider under the media authority, insert video
 * rows as the media store describes them, and grant storage permissions. launch starts
 * MainActivity, then polls the main looper until its folderData appears. Tests register a provider
 * before addVideo and launch, since rows go to whichever provider holds the authority at insert
 * time.
 */
package app;

import android.Manifest;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore.Video.Media;

import com.video.player.MainActivity;

import host.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the media store stand-in with rows, and MainActivity started as the launcher does.
 */
public final class TestApp {

    public static void mediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /**
     * Adds a video row; the date is in seconds (date added) and milliseconds (date taken).
     */
    public static void addVideo(String path, long size, long duration, int width, int height, long date) {
        // The name is everything after the last slash, and the title drops the extension, so
        // "/sdcard/Old Clip.mp4" gives "Old Clip.mp4" and "Old Clip". A name without a dot makes
        // substring throw.
        String name = path.substring(path.lastIndexOf('/') + 1);
        ContentValues values = new ContentValues();
        values.put(Media.DATA, path);
        values.put(Media.DISPLAY_NAME, name);
        values.put(Media.TITLE, name.substring(0, name.lastIndexOf('.')));
        values.put(Media.SIZE, size);
        values.put(Media.DURATION, duration);
        values.put(Media.WIDTH, width);
        values.put(Media.HEIGHT, height);
        // Built from the two sizes, e.g. 640 and 480 give "640x480".
        values.put(Media.RESOLUTION, width + "x" + height);
        values.put(Media.DATE_ADDED, date);
        values.put(Media.DATE_TAKEN, date * 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Grants storage, starts MainActivity and waits until the library load has arrived.
     */
    public static MainActivity launch() throws InterruptedException {
        grantStorage();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits at most 200 rounds of 20 ms, about 4 seconds, because the load finishes on another
        // thread and posts back. After the timeout the activity is returned anyway, with
        // folderData still null.
        for (int i = 0; i < 200 && activity.folderData == null; i++) {
            idle();
            Thread.sleep(20);
        }
        // One more idle runs anything posted after folderData was set.
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
