/*
 * Tests the video list screen through MainActivity with two media rows: a real 1536-byte temp file
 * dated 2000, and a path with no file dated 1000. The tests check row text and order, that the
 * list query's cursor is closed, and the handling of the permission result. They also cover
 * case-insensitive search through the search view, the share intent, and that a row tap opens the
 * player in R.id.frame once.
 */
package app.player.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import app.TestApp;
import app.adapter.VideoFilter;
import app.decoration.DividerItemDecoration;
import com.video.player.MainActivity;
import com.video.player.viral.aqua.techverx.R;
import host.MediaStoreProvider;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoListScreenTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    MainActivity activity;
    RecyclerView rv;
    VideoListFragment list;

    /** The media store, keeping the cursor of the list's query (newest taken first). */
    public static class Store extends MediaStoreProvider {
        /**
         * Static so the test can reach what the provider instance saw; each matching query
         * overwrites it.
         */
        static Cursor listCursor;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            Cursor cursor = super.query(uri, projection, selection, args, order);
            // Only the query sorted by date taken is recorded; other queries pass through.
            if (order.startsWith(MediaStore.Video.Media.DATE_TAKEN)) {
                listCursor = cursor;
            }
            return cursor;
        }
    }

    void launch() throws Exception {
        File f = tmp.newFile("New.mp4");
        // 1536 bytes give the "1.50 KB" the row shows (1536 / 1024). The row's size of 9 would
        // print "0.01 KB", so the shown size follows the file on disk.
        Files.write(f.toPath(), new byte[1536]);
        Robolectric.setupContentProvider(Store.class, "media");
        // 3723000 ms is 1 h 2 min 3 s, shown as "1:2:3"; no file exists at this path, and the row
        // shows "0.00 KB".
        TestApp.addVideo("/sdcard/Old Clip.mp4", 9, 3723000, 640, 480, 1000);
        // 61000 ms shows as "0:1:1", and the later date puts this row first.
        TestApp.addVideo(f.getPath(), 9, 61000, 1920, 1080, 2000);
        activity = TestApp.launch();
        rv = activity.findViewById(R.id.recyclerViewGallery);
        list = (VideoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_list_container);
    }

    String rows() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            for (int id : new int[] {R.id.textnamevideo, R.id.video_time, R.id.video_dimension, R.id.Video_size}) {
                // Each row adds name, duration, dimensions and size, spaced and closed with a
                // semicolon, so row order is part of the check.
                s.append(((TextView) rv.getChildAt(i).findViewById(id)).getText()).append(id == R.id.Video_size ? ";" : " ");
            }
        }
        return s.toString();
    }

    @Test
    public void listsNewestFirstAndLoadsOnPermissionResult() throws Exception {
        launch();
        assertEquals("New 0:1:1 1920x1080 1.50 KB;Old Clip 1:2:3 640x480 0.00 KB;", rows());
        assertEquals(1, rv.getItemDecorationCount());
        // Loading must close the cursor it read.
        assertTrue(Store.listCursor.isClosed());
        Object before = list.adapter;
        // The expected outcome is two toasts shown so far and a reload that builds a new adapter.
        list.onRequestPermissionsResult(101, new String[2], new int[] {-1, -1, 0, -1});
        assertEquals(2, ShadowToast.shownToastCount());
        assertNotSame(before, list.adapter);
    }

    void search(String query, int count) throws Exception {
        list.searchView.setQuery(query, false);
        // Filtering finishes on another thread and publishes on the main looper, so this polls
        // with idles, up to about 5 seconds, until the row count matches.
        for (int i = 0; i < 500 && rv.getChildCount() != count; i++) {
            Thread.sleep(10);
            TestApp.idle();
        }
    }

    @Test
    public void searchesAndShares() throws Exception {
        launch();
        // Filtering on the worker leaves the shown list to the UI thread's publish.
        new VideoFilter(list.adapter).performFiltering("cLiP");
        assertEquals(2, list.adapter.getItemCount());
        // Mixed case still matches only "Old Clip", so matching ignores case.
        search("cLiP", 1);
        assertEquals("Old Clip 1:2:3 640x480 0.00 KB;", rows());
        // An empty query brings both rows back.
        search("", 2);
        assertEquals(2, rv.getChildCount());

        // The share item is handled here and starts a plain-text ACTION_SEND whose text opens with
        // the share label and a link.
        assertTrue(list.onOptionsItemSelected(new RoboMenuItem(R.id.action_share)));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND + " text/plain", sent.getAction() + " " + sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Share App: https://"));
    }

    Fragment player() {
        return activity.getSupportFragmentManager().findFragmentByTag("myFragmentTag");
    }

    @Test
    public void rowClickOpensPlayerOnceAfterAd() throws Exception {
        launch();
        // Row 1 is Old Clip because rows are newest first; the player appears only once the main
        // looper has run.
        rv.getChildAt(1).performClick();
        assertNull(player());
        TestApp.idle();
        // It sits in R.id.frame over the lists, with the path and the title as its "path" and
        // "filename" arguments.
        assertEquals(R.id.frame, player().getId());
        assertEquals("/sdcard/Old Clip.mp4 Old Clip", player().getArguments().getString("path") + " " + player().getArguments().getString("filename"));
        // A tap while the player is open adds no second entry and leaves Old Clip in place.
        rv.getChildAt(0).performClick();
        TestApp.idle();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Old Clip", player().getArguments().getString("filename"));
        // Without a loaded ad the tap opens the player at once.
        activity.getSupportFragmentManager().popBackStackImmediate();
        rv.getChildAt(0).performClick();
        TestApp.idle();
        assertEquals("New", player().getArguments().getString("filename"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void dividerRejectsOtherOrientation() {
        // An unsupported orientation makes the constructor throw IllegalArgumentException, which
        // the expected attribute counts as a pass.
        new DividerItemDecoration(RuntimeEnvironment.getApplication(), 2, 0);
    }
}
