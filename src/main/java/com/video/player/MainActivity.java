/*
 * Hosts the video browser: once storage permission is granted, it builds the main view and a
 * VideoLoader whose results arrive in onLoaded. onLoaded fills the displayed streams and folders
 * from the full lists, filtered by query when searchMode is set. refreshList then pushes them into
 * the adapter of the FolderFragment registered through setFolderFragment. Selecting a folder
 * either shows a loaded interstitial ad or opens a VideoPlayerFragment for the path in the frame
 * container.
 */
package com.video.player;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import app.player.VideoAdListener;
import app.adapter.FolderAdapter;
import app.adapter.VideoLoader;
import app.callback.ItemSelectionListener;
import app.callback.MediaCallbacks;
import app.data.FolderData;
import app.media.player.data.MainView;
import app.ui.folder.FolderTabView;
import app.player.ui.FolderFragment;
import app.player.ui.PathComparator;
import app.player.ui.VideoPlayerFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.video.player.viral.aqua.techverx.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements MediaCallbacks.OnLoadedListener,
		ItemSelectionListener {

	/**
	 * The streams sort type.
	 */
	public int sortType;

	/**
	 * The media data scanner.
	 */
	public VideoLoader scanner;

	/**
	 * The media data.
	 */
	public FolderData folderData;
	public InterstitialAd interstitialAd;
	public MainView mainView;
	public String query;
	public boolean searchMode;
	public FolderFragment folderFragment;
	public VideoPlayerFragment videoFragment;
	/**
	 * Static, and assigned only when a folder is selected while no ad is loaded.
	 */
	public static FragmentManager fragmentManager;

	@Override
	public void onLoaded(FolderData folderData) {
		this.folderData = folderData;

		if (searchMode) {
			// Keep the streams whose file name contains the query
			String lowerQuery = query.toLowerCase();
			ArrayList<String> foundStreams = new ArrayList<>();
			for (String stream : folderData.allStreams) {
				// Takes the part from the last separator on, keeping the separator itself: for
				// "/sdcard/Movies/Clip.mp4" and query "clip", name is "/Clip.mp4", lowered to
				// "/clip.mp4", which matches.
				String name = stream.contains(File.separator)
						? stream.substring(stream.lastIndexOf(File.separator), stream.length())
						: stream;
				if (name.toLowerCase().contains(lowerQuery)) {
					foundStreams.add(stream);
				}
			}
			// In search mode streams and folders are replaced with new collections, so allStreams
			// and allFolders stay whole for the next query.
			folderData.streams = foundStreams;

			// Keep the folders that hold at least one matching stream
			HashMap<String, List<String>> foundFolders = new HashMap<>();
			for (String folder : folderData.allFolders.keySet()) {
				List<String> folderStreams = new LinkedList<>();
				for (String stream : folderData.allFolders.get(folder)) {
					String name = stream.contains(File.separator)
							? stream.substring(stream.lastIndexOf(File.separator), stream.length())
							: stream;
					if (name.toLowerCase().contains(lowerQuery)) {
						folderStreams.add(stream);
					}
					// Checked after each stream, so a folder is put as soon as its first match is
					// found and later puts store the same growing list again; folders with no
					// match are left out.
					if (!folderStreams.isEmpty()) {
						foundFolders.put(folder, folderStreams);
					}
				}
			}
			folderData.folders = foundFolders;
		} else {
			// Outside search mode the existing collections are cleared and refilled with every
			// stream and folder rather than replaced.
			if (folderData.streams != null) {
				folderData.streams.clear();
			} else {
				folderData.streams = new ArrayList<>();
			}
			folderData.streams.addAll(folderData.allStreams);

			if (folderData.folders != null) {
				folderData.folders.clear();
			} else {
				folderData.folders = new HashMap<>();
			}
			folderData.folders.putAll(folderData.allFolders);
		}

		// The videos of the first folder ending with "/VSMP", or none
		List<String> videoList = null;
		// HashMap iteration order is unspecified, so if several folders end with "/VSMP" the one
		// picked is not fixed; null is passed when none matches.
		for (String folder : folderData.folders.keySet()) {
			if (folder.endsWith("/VSMP")) {
				videoList = folderData.folders.get(folder);
				break;
			}
		}
		folderData.setVideoList(videoList);
		refreshList();
	}

	public void refreshList() {
		// Does nothing until setFolderFragment has been called and onLoaded has stored data.
		if (folderFragment != null) {
			if (folderData != null) {
				folderFragment.folderData = folderData;
				// A fresh list of the folder keys, sorted by PathComparator; the adapter receives
				// this same list object, so the fragment and the adapter share one ordering.
				folderFragment.folderPaths = new ArrayList<>();
				folderFragment.folderPaths.addAll(folderData.folders.keySet());
				Collections.sort(folderFragment.folderPaths, new PathComparator(folderFragment));
				FolderTabView tabView = folderFragment.folderTabView;
				FolderAdapter adapter = tabView.adapter;
				adapter.folders = folderData.folders;
				adapter.folderPaths = folderFragment.folderPaths;
				adapter.folderData = folderData;
				adapter.notifyDataSetChanged();
			}
		}
	}

	public void setupView() {
		mainView = new MainView(this,null);
		setContentView(mainView.rootView);
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to sort type 3 when no "sort_type" preference is stored; the value is handed to
		// the VideoLoader.
		sortType = pref.getInt("sort_type", 3);
		scanner = new VideoLoader(this, sortType);
		// Registers this activity so the loader can report its results through onLoaded.
		scanner.listener = this;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("Check","Permission");
		// Requests both storage permissions under code 101 only when neither is granted; otherwise
		// the view is built at once. After a request, setupView waits for
		// onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(this,
				android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED	) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
					android.Manifest.permission.WRITE_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.READ_EXTERNAL_STORAGE)) {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
						101);
			} else {
				// Denied before, so the rationale is due for both: ask again all the same, or the
				// screen would stay empty.
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
						101);
			}
		}else{
			setupView();
		}
		// The ad is created and starts loading on every onCreate, whatever the permission state,
		// so onFolderSelected always finds interstitialAd set.
		this.interstitialAd = new InterstitialAd(getApplicationContext());
		interstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	public void onVideoSelected(String path, int duration) {

	}

	@Override
	public void onFolderSelected(String path) {

		// When an ad is ready it is shown instead of opening the player here; otherwise the player
		// fragment is opened straight away.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}else{
			Log.e("Ad","Not Loaded");
			Bundle bundle = new Bundle();
			fragmentManager = getSupportFragmentManager();
			videoFragment = (VideoPlayerFragment) fragmentManager
					.findFragmentByTag("myFragmentTag");
			String fileName = new File(path).getName();
			if (fileName == null)
				fileName = "Could Not Get File Name";
			bundle.putString("path", path);
			Log.e("Name", " = " + fileName);
			bundle.putString("filename", fileName);
			// A new player is added only if no fragment tagged "myFragmentTag" is already present.
			if (videoFragment == null) {
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();

				videoFragment = new VideoPlayerFragment();
				videoFragment.setArguments(bundle);

				// Added to the back stack so that Back pops the player fragment.
				fragmentTransaction.addToBackStack("tag");
				fragmentTransaction.add(R.id.frame, videoFragment,
						"myFragmentTag");
				fragmentTransaction.commit();
			}
		}
		// A new VideoAdListener carrying this path is set on every selection, in both branches.
		interstitialAd.setAdListener(new VideoAdListener(this, path));

	}

	public void setFolderFragment(FolderFragment folderFragment) {
		this.folderFragment=folderFragment;
	}

	/**
	 * Gets the {@link MainView}.
	 * 
	 * @return {@link MainView}.
	 */
	public MainView getMainView() {
		return mainView;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Hands a fragment's own request result on to that fragment.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 101) {
			// Only the first result decides whether setupView runs, and that is
			// WRITE_EXTERNAL_STORAGE as ordered in the request; on denial the view stays unbuilt
			// and a toast is shown.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			setupView();
			} else {
				Toast.makeText(this, "Permission Denied to Read Your Data Storage Allow Permission in The App Settings", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
