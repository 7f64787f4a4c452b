/*
 * Builds the folder tab's content by inflating tab_folderlist without attaching it to the parent,
 * finding its expandable list and binding a new FolderAdapter to it; callers later reach the
 * public adapter to feed it folder data.
 */
package app.ui.folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.FolderAdapter;
import app.tab.TabContent;

import com.video.player.ObservableFolderList.ObservableExpandableListView;
import com.video.player.viral.aqua.techverx.R;

/**
 * Folder视图(Tab的View)
 */
public class FolderTabView implements TabContent {

	public View rootView;
	public ObservableExpandableListView listView;
	public FolderAdapter adapter;

	public FolderTabView(Context context, ViewGroup parent,
			LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.tab_folderlist, parent, false);
		listView = (ObservableExpandableListView) rootView
				.findViewById(R.id.expandablelistview);
		adapter = new FolderAdapter(context);
		listView.setAdapter(adapter);
	}

}
