/*
 * Shows the device's videos in a one-column list, with banner and interstitial ads and a search
 * menu. onCreateView builds the list and the ads, then either loads the videos at once when
 * storage permission is held or asks for it; onRequestPermissionsResult loads them once access is
 * granted. loadVideos queries the media store newest first, turns each row into a VideoItem and
 * binds a new adapter, which the search listener then filters. onResume refreshes the static
 * fragment manager and the tagged player fragment that the ad close listener uses to open a
 * player.
 */
package app.player.ui;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.adapter.VideoAdapter;
import app.callback.Marker;
import app.decoration.DividerItemDecoration;
import app.model.VideoItem;
import app.util.Utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.video.player.viral.aqua.techverx.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class VideoListFragment extends Fragment implements VideoAdapter.OnItemClickListener, Marker {

	public AdView adView;
	public InterstitialAd interstitialAd;

	public RecyclerView recyclerView;
	public GridLayoutManager layoutManager;
	/**
	 * Created in onCreateView, so loadVideos must only run after that.
	 */
	public ArrayList<VideoItem> videos;
	public SearchView searchView;

	/**
	 * Static so listeners holding another reference can reach it; each onResume() call reassigns it.
	 */
	public static FragmentManager fragmentManager;
	/**
	 * Holds the fragment tagged "myFragmentTag", set in onResume and by AdCloseListener when it
	 * adds a player.
	 */
	public VideoPlayerFragment playerFragment;
	/**
	 * Null until loadVideos runs, and the search listener filters through it.
	 */
	public VideoAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        // Reassigned on every resume so the static manager belongs to the current activity.
        fragmentManager = getActivity().getSupportFragmentManager();
        playerFragment = (VideoPlayerFragment)fragmentManager.findFragmentByTag("myFragmentTag");
    }

    public void loadVideos(){

        VideoItem video;

        // Every column read below must be in this projection, or getColumnIndexOrThrow throws.
        final String[] columns = {MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media._ID,MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.RESOLUTION};

        // DATE_TAKEN descending puts the newest videos first, and requireNonNull throws if the
        // fragment is detached.
        Cursor videoCursor = Objects.requireNonNull(getActivity()).getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null,
                null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        int dataColumnIndex = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        int thumbnailColumnIndex = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
        // dataColumnIndex and dataColumn both point at DATA, so path and fullFilename hold the
        // same string.
        int dataColumn = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int resolution = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.RESOLUTION);

        while (videoCursor.moveToNext()) {
            String path = videoCursor.getString(dataColumnIndex);
            video = new VideoItem();

            video.path = path ;

            String fullFilename = videoCursor.getString(dataColumn);
            String thumb = videoCursor.getString(thumbnailColumnIndex);
            // The media row's _ID is kept as the item id.
            video.id = thumb;
            String name = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.TITLE));
            video.title = name;

            // DURATION is in milliseconds and is stored as its decimal string, so 90500 becomes
            // "90500".
            long time = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            video.duration = String.valueOf(time);
            String res = videoCursor.getString(resolution);

            video.resolution = res;

            // File.length() returns 0 for a missing or unreadable file, so Utils.formatSize then
            // gets "0"; a 2048-byte file passes "2048".
            long fileSizeInBytes = new File(fullFilename).length();
            String fileSize = String.valueOf(fileSizeInBytes);
            String size = Utils.formatSize(fileSize);

            video.size = size;
            videos.add(video);
        }
        videoCursor.close();


        // A fresh adapter is bound over the whole list after the cursor is closed.
        adapter = new VideoAdapter(videos, this, getActivity());
        // On API 23 and up, the status bar turns white with dark icons.
        if (Build.VERSION.SDK_INT >= 23) {
            recyclerView.setSystemUiVisibility(recyclerView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            Objects.requireNonNull(getActivity()).getWindow().setStatusBarColor(Color.WHITE);
        }
        recyclerView.setAdapter(adapter);
    }
	@Override
	public void onCreate(Bundle bundle){
		super.onCreate(bundle);
		// turn on the options menu and refresh it when the fragment is already shown
		setHasOptionsMenu(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// The search action view handles its own input through its listener, so the click is only
		// consumed here.
		if (id == R.id.action_search) {
			return true;
		}
		if (id == R.id.action_share) {
			// Sends a plain-text share intent; request code -1 means no result comes back.
			Intent myIntent = new Intent();
			myIntent.setAction(Intent.ACTION_SEND);
			myIntent.putExtra(Intent.EXTRA_TEXT, "Share App: https://play.google.com/store/apps/details?id=com.example.sampleapp");
			myIntent.setType("text/plain");
			// Throws a clear error instead of dereferencing a null activity when detached.
			if (getHost() == null) {
				throw new IllegalStateException("Fragment " + this + " not attached to Activity");
			}
			getActivity().startActivityFromFragment(this, myIntent, -1, null);
			return true;
		}
		// Returning false lets the activity or other fragments handle items not matched here.
		return false;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_video_list, container, false);

		// start ad initialization
		MobileAds.initialize(getActivity(), getResources().getString(R.string.app_ad_id));

		adView = view.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// The banner and the interstitial each get their own request, and the interstitial is
		// loaded ahead so it can be shown later.
		adView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());

		recyclerView = view.findViewById(R.id.recyclerViewGallery);
		int icon_size = 72;
		// A grid with one span lays out as a single vertical column.
		layoutManager = new GridLayoutManager(getActivity(), 1);
		recyclerView.setLayoutManager(layoutManager);
		videos = new ArrayList<>();
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// The divider gets icon_size / 2, so 36 with the value 72.
		recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, icon_size / 2));

		Log.e("Check", "Permission");
		// Takes the request path only when both permissions are missing; if either one is held,
		// the videos load directly.
		if (ContextCompat.checkSelfPermission(Objects.requireNonNull(getActivity()), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
				PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
				PackageManager.PERMISSION_GRANTED) {
			// Requests unless a rationale is due for both permissions; in that case nothing is
			// requested and the list stays empty.
			if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
					|| !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
				if (getHost() == null) {
					throw new IllegalStateException("Fragment " + this + " not attached to Activity");
				}
				// A fragment-level request, so the result arrives in this fragment's
				// onRequestPermissionsResult with code 101.
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
			}
		} else {

			loadVideos();
		}
		return view;
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            Log.e("Request", "Permission");

            // Loads on the first granted entry and stops, toasting once for each denied entry
            // before it; [denied, granted] shows one toast and then loads.
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_GRANTED) {
                    loadVideos();
                    break;
                } else {
                    Toast.makeText(getActivity(), "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

	@Override
	public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
            inflater.inflate(R.menu.menu_main, menu);
            SearchManager searchManager = (SearchManager) Objects.requireNonNull(getActivity()).getSystemService(Context.SEARCH_SERVICE);
            MenuItem searchItem = menu.findItem(R.id.action_search);
            // The search view comes from the menu item's action view, so the menu must be inflated
            // first.
            searchView = (SearchView) searchItem.getActionView();
            // Uses the host activity's searchable configuration from the SearchManager.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            // Integer.MAX_VALUE removes the default width cap, so the expanded view can fill the
            // toolbar.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            // Query text is routed to SearchQueryListener, which filters the adapter.
            searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }
}
