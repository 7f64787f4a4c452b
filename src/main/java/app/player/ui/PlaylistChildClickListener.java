package app.player.ui;

import android.view.View;
import android.widget.ExpandableListView;

public class PlaylistChildClickListener implements ExpandableListView.OnChildClickListener {
    public final FolderFragment owner;

    public PlaylistChildClickListener(FolderFragment playlistFragment) {
        owner = playlistFragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // groupPosition indexes folderPaths, and that path must be a key in folderData.folders; a
        // missing key throws here.
        String path = owner.folderPaths.get(groupPosition);
        String videoPath = owner.folderData.folders.get(path).get(childPosition);
        owner.itemSelectionListener.onFolderSelected(videoPath);

        // Returning false reports the click as not handled.
        return false;
    }

}
