/*
 * Inflates the main screen layout and, in one transaction, puts a VideoListFragment into
 * R.id.video_list_container and a FolderFragment into R.id.folder_container.
 */
package app.media.player.data;

import android.view.View;
import android.view.ViewGroup;

import app.player.ui.FolderFragment;
import app.player.ui.VideoListFragment;

import com.video.player.MainActivity;
import com.video.player.viral.aqua.techverx.R;

/**
 * The main screen: R.id.frame holds the video list above the folder list; the player is added
 * into it over both.
 */
public class MainView {
    public View rootView;

    public MainView(MainActivity activity, ViewGroup parent) {
        // The view is not attached here; the caller adds rootView to its parent.
        rootView = activity.getLayoutInflater().inflate(R.layout.main_screen, parent, false);
        // commit runs later on the main thread, and the containers are looked up in the activity
        // at that point, so rootView must be attached by then.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.video_list_container, new VideoListFragment())
                .add(R.id.folder_container, new FolderFragment())
                .commit();
    }
}
