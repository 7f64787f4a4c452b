/*
 * Shows the folder list. onCreateView builds a FolderTabView, routes its child clicks to
 * PlaylistChildClickListener, and registers the fragment and the activity's listener with the
 * hosting MainActivity. It then asks the activity to refresh, which fills folderPaths. The
 * fragment only works inside a MainActivity, as the cast assumes.
 */
package app.player.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callback.ItemSelectionListener;
import app.data.FolderData;
import app.ui.folder.FolderTabView;

import c.b.a.a.a.d;

import com.video.player.MainActivity;

import java.util.ArrayList;

/**
 * The folder screen: one group per folder, its videos as children.
 */
public class FolderFragment extends Fragment {
    public FolderData folderData;
    /**
     * The folder paths in the order shown; MainActivity.refreshList fills it.
     */
    public ArrayList<String> folderPaths;
    public FolderTabView folderTabView;
    public ItemSelectionListener itemSelectionListener;
    public d scannerListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        folderTabView = new FolderTabView(getActivity(), container, inflater);
        folderTabView.listView.setOnChildClickListener(new PlaylistChildClickListener(this));
        MainActivity activity = (MainActivity) getActivity();
        itemSelectionListener = activity;
        // Registered before refreshList so that the refresh has this fragment to fill.
        activity.setFolderFragment(this);
        // Shows a library that was loaded before this view existed.
        activity.refreshList();
        return folderTabView.rootView;
    }
}
