/*
 * Robolectric tests of the video browser's main screen against a fake media store filled through
 * TestApp. They cover launch with and without storage permission, the sort preference and each
 * sort mode of the loader's query, and grouping of paths by parent folder. They also cover the
 * folder list's row text, search filtering and its undoing, and the ad-then-player flow on a child
 * click. launchWithLibrary seeds three videos in two folders and text reads a TextView out of a
 * row; most tests start from them.
 */
package com.video.player;

import android.Manifest;
import android.content.CursorLoader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.TestApp;
import app.adapter.FolderAdapter;
import app.adapter.VideoLoader;

import com.video.player.viral.aqua.techverx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Added in the order b, a, c, which matches none of the sorted orders checked below. Sizes
     * 300, 1048576 and 200 and last arguments 10, 30 and 20 give each ordering a distinct letter
     * sequence; only a.mp4 has a duration and a 640x480 frame size.
     */
    public static MainActivity launchWithLibrary() throws InterruptedException {
        TestApp.mediaStore();
        TestApp.addVideo("/sdcard/Movies/b.mp4", 300, 0, 0, 0, 10);
        TestApp.addVideo("/sdcard/Movies/a.mp4", 1048576, 3723000, 640, 480, 30);
        TestApp.addVideo("/sdcard/Camera/c.mp4", 200, 0, 0, 0, 20);
        return TestApp.launch();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void launchWithPermissionShowsBothScreensAndLoadsTheAd() throws Exception {
        MainActivity activity = launchWithLibrary();
        RecyclerView videoList = activity.findViewById(R.id.recyclerViewGallery);
        // Three videos give three rows; the two parent folders, Camera and Movies, give two
        // groups.
        assertEquals(3, videoList.getAdapter().getItemCount());
        assertEquals(2, activity.folderFragment.folderTabView.adapter.getGroupCount());
        // The stubbed interstitial reports loaded as soon as loadAd is called, so this shows
        // launch asked for an ad.
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void launchWithoutPermissionRequestsItAndHandlesTheAnswer() {
        TestApp.mediaStore();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no storage permission granted, launch requests it with code 101 and builds no main
        // view.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(activity.mainView);
        assertTrue(activity.interstitialAd.isLoaded());
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The second result is 0, PERMISSION_GRANTED, in both calls, so the first entry decides:
        // denied shows the toast and leaves mainView null, granted builds the screen with its
        // frame container.
        activity.onRequestPermissionsResult(101, permissions, new int[]{PackageManager.PERMISSION_DENIED, 0});
        assertEquals("Permission Denied to Read Your Data Storage Allow Permission in The App Settings",
                ShadowToast.getTextOfLatestToast());
        assertNull(activity.mainView);
        activity.onRequestPermissionsResult(101, permissions, new int[]{PackageManager.PERMISSION_GRANTED, 0});
        assertNotNull(activity.findViewById(R.id.frame));
        // Denied before: the rationale is due for both, and the request is made again.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class);
        for (String permission : permissions) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        assertEquals(101, shadowOf(again.setup().get()).getLastRequestedPermission().requestCode);
    }

    @Test
    public void theSortPreferenceAndEachSortModeReachTheMediaStore() throws Exception {
        // sort_type 4 is read at launch, and allStreams comes out as c (200), b (300), a
        // (1048576), which is size ascending.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putInt("sort_type", 4).commit();
        MainActivity activity = launchWithLibrary();
        assertEquals(Arrays.asList("/sdcard/Camera/c.mp4", "/sdcard/Movies/b.mp4", "/sdcard/Movies/a.mp4"),
                activity.folderData.allStreams);
        // Each expected string spells the returned paths' letters in order. Sizes are a 1048576, b
        // 300, c 200, and the last addVideo arguments are a 30, b 10, c 20. Modes 0 and 1 match
        // name ascending and descending, 2 and 3 the last argument ascending and descending, 4 and
        // 5 size ascending and descending; 9 gives the same order as 3.
        String[] expected = {"abc", "cba", "bca", "acb", "cba", "abc", "acb"};
        int[] modes = {0, 1, 2, 3, 4, 5, 9};
        for (int i = 0; i < modes.length; i++) {
            activity.scanner.sortMode = modes[i];
            // onCreateLoader builds a CursorLoader for the current sortMode; calling
            // loadInBackground directly runs its query at once against the fake store, with no
            // loader manager involved.
            Cursor cursor = ((CursorLoader) activity.scanner.onCreateLoader(0, null)).loadInBackground();
            StringBuilder order = new StringBuilder();
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Column 1 holds the path; the fifth character from the end is the letter before
                // ".mp4", so "/sdcard/Movies/a.mp4" gives a.
                order.append(path.charAt(path.length() - 5));
            }
            assertEquals("mode " + modes[i], expected[i], order.toString());
        }
    }

    @Test
    public void filesGroupUnderTheirFolders() throws Exception {
        MainActivity activity = launchWithLibrary();
        // A loader that already holds data delivers it at once to a new VideoLoader.
        assertEquals(3, new VideoLoader(activity, 3).library.allStreams.size());
        VideoLoader loader = activity.scanner;
        // With no listener set, the result of the hand-made cursor is checked only through
        // loader.library.
        loader.listener = null;
        MatrixCursor cursor = new MatrixCursor(VideoLoader.PROJECTION);
        for (String path : new String[]{"/m/x.mp4", "clip.mp4", "/m/y.mp4", "/top.mp4"}) {
            // Columns 1 and 2 hold the path and column 3 the size. 3000000000 is above
            // Integer.MAX_VALUE (2147483647), so it only comes back unchanged below if read and
            // stored as a long.
            cursor.addRow(new Object[]{1, path, path, 3000000000L, 6, 7, 8, 9});
        }
        loader.onLoadFinished(null, cursor);
        // Paths group under the text before their last slash, in cursor order. /m/x.mp4 and
        // /m/y.mp4 go under /m; clip.mp4, with no slash, and /top.mp4, whose parent is the root,
        // both land under the empty key.
        assertEquals(Arrays.asList("/m/x.mp4", "/m/y.mp4"), loader.library.allFolders.get("/m"));
        assertEquals(Arrays.asList("clip.mp4", "/top.mp4"), loader.library.allFolders.get(""));
        assertEquals(Long.valueOf(3000000000L), loader.library.sizeMap.get("/top.mp4"));
    }

    @Test
    public void folderScreenShowsFolderAndVideoRows() throws Exception {
        MainActivity activity = launchWithLibrary();
        FolderAdapter adapter = activity.folderFragment.folderTabView.adapter;
        ExpandableListView list = activity.folderFragment.folderTabView.listView;
        // Groups run Camera at 0 and Movies at 1; the row shows the folder's name, its video count
        // and the path of its parent.
        View group = adapter.getGroupView(1, false, null, list);
        assertEquals("Movies", text(group, R.id.parent_txt));
        assertEquals("2", text(group, R.id.videoCount));
        assertEquals("/sdcard", text(group, R.id.folder_path));
        // Child 0 of Movies is a.mp4, ahead of b.mp4. 1048576 bytes formats as 1.00 MB, and
        // 3723000 ms is 3723 s, one hour, two minutes and three seconds, shown unpadded as 1:2:3.
        View child = adapter.getChildView(1, 0, false, null, list);
        assertEquals("a.mp4", text(child, R.id.VideoTitleNew));
        assertEquals("1.00 MB", text(child, R.id.VideoSizeNew));
        assertEquals("640x480", text(child, R.id.VideoResolutionNew));
        assertEquals("1:2:3", text(child, R.id.VideoDurationNew));
    }

    @Test
    public void searchModeFiltersStreamsAndFoldersAndLeavingItRestoresAll() throws Exception {
        TestApp.mediaStore();
        TestApp.addVideo("/s/Movies/cat.mp4", 1, 0, 0, 0, 4);
        TestApp.addVideo("/s/Movies/dog.mp4", 1, 0, 0, 0, 3);
        TestApp.addVideo("/s/Pets/CatNap.mp4", 1, 0, 0, 0, 2);
        TestApp.addVideo("/s/VSMP/v.mp4", 1, 0, 0, 0, 1);
        MainActivity activity = TestApp.launch();
        activity.searchMode = true;
        // An upper-case query still matches cat.mp4 and CatNap.mp4 in two folders, so matching
        // ignores case; dog.mp4 and v.mp4 drop out.
        activity.query = "CAT";
        activity.onLoaded(activity.folderData);
        assertEquals(Arrays.asList("/s/Movies/cat.mp4", "/s/Pets/CatNap.mp4"), activity.folderData.streams);
        assertEquals(Arrays.asList("/s/Movies/cat.mp4"), activity.folderData.folders.get("/s/Movies"));
        assertEquals(2, activity.folderFragment.folderTabView.adapter.getGroupCount());
        // While searching, the VSMP list stays null; it is filled again once search mode ends.
        assertNull(activity.folderData.vsmpVideos);
        activity.searchMode = false;
        // Cleared first so the checks below see lists that onLoaded built again from all four
        // videos, not the filtered ones search left.
        activity.folderData.streams = null;
        activity.folderData.folders = null;
        activity.onLoaded(activity.folderData);
        assertEquals(4, activity.folderData.streams.size());
        assertEquals(3, activity.folderFragment.folderTabView.adapter.getGroupCount());
        assertEquals(Arrays.asList("/s/VSMP/v.mp4"), activity.folderData.vsmpVideos);
    }

    @Test
    public void childClickOpensThePlayerOnceAfterTheAdCloses() throws Exception {
        MainActivity activity = launchWithLibrary();
        ExpandableListView list = activity.folderFragment.folderTabView.listView;
        // Group 0 is Camera; in the expanded list position 0 is the group row and position 1 its
        // first child, c.mp4.
        list.expandGroup(0);
        FragmentManager fragments = activity.getSupportFragmentManager();
        list.performItemClick(null, 1, 0);
        // The click showed the ad, which marks it unloaded, but the player waits: the stub posts
        // onAdClosed to the main looper, so the fragment appears only after idle runs it.
        assertFalse(activity.interstitialAd.isLoaded());
        assertNull(fragments.findFragmentByTag("myFragmentTag"));
        TestApp.idle();
        Fragment player = fragments.findFragmentByTag("myFragmentTag");
        assertEquals("/sdcard/Camera/c.mp4", player.getArguments().getString("path"));
        assertEquals("c.mp4", player.getArguments().getString("filename"));
        // The player fragment is placed in the R.id.frame container.
        assertEquals(R.id.frame, player.getId());
        list.performItemClick(null, 1, 0);
        TestApp.idle();
        // A second click while the player is open still leaves a single back stack entry.
        assertEquals(1, fragments.getBackStackEntryCount());
        fragments.popBackStackImmediate();
        // After the pop, a click followed only by executePendingTransactions, without idling the
        // looper, opens the player again, so this open does not wait on an ad close.
        list.performItemClick(null, 1, 0);
        fragments.executePendingTransactions();
        assertNotNull(fragments.findFragmentByTag("myFragmentTag"));
    }
}
