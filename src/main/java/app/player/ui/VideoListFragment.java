package app.player.ui;

import a.b.g.a.b_2;
import a.b.g.a.i;
import a.b.g.a.o;
import a.b.g.b.a_2;
import a.b.h.a.C;
import a.b.h.h.aa;

import android.Manifest;
import android.annotation.SuppressLint;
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
import app.decoration.DividerItemDecoration;
import app.decoration.GalleryListener;
import app.model.VideoItem;

import c.c.b.b.a.d_2;
import c.c.b.b.a.h_2;
import c.c.b.b.e.a.D;

import com.google.android.gms.ads.AdView;
import com.video.player.viral.aqua.techverx.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists device videos from MediaStore, newest by date taken first, with search filtering, a share
 * action and ads.
 */
public class VideoListFragment extends i implements VideoAdapter.OnItemClickListener, GalleryListener {

	public AdView adView;
	public h_2 interstitialAd;

	public RecyclerView recyclerView;
	public GridLayoutManager layoutManager;
	public ArrayList<VideoItem> videos;
	public SearchView searchView;

	/**
	 * Static so listeners holding another reference can reach it; each F() call reassigns it.
	 */
	public static o fragmentManager;
	public VideoPlayerFragment playerFragment;
	public VideoAdapter adapter;

    @Override
    public void F() {
        super.F();
        fragmentManager = l().b();
        // Picks up a player already added under the same tag, so it is reused rather than added
        // again.
        playerFragment = (VideoPlayerFragment)fragmentManager.a("myFragmentTag");
    }

    @SuppressLint("Recycle")
    public void loadVideos(){

        VideoItem video;

        final String[] columns = {MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media._ID,MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.RESOLUTION};

        Cursor videoCursor = Objects.requireNonNull(l()).getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null,
                null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        // Throws IllegalArgumentException if a column is missing from the projection, before any
        // row is read.
        int dataColumnIndex = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        int thumbnailColumnIndex = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
        int dataColumn = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int resolution = videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.RESOLUTION);

        while (videoCursor.moveToNext()) {
            String path = videoCursor.getString(dataColumnIndex);
            video = new VideoItem();

            video.path = path ;

            String fullFilename = videoCursor.getString(dataColumn);
            String thumb = videoCursor.getString(thumbnailColumnIndex);
            video.size = thumb;
            String name = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.TITLE));
            video.title = name;

            // MediaStore duration is in milliseconds; 90500 is stored as the text "90500".
            long time = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            String preference = String.valueOf(time);
            video.folder = preference;
            String res = videoCursor.getString(resolution);

            video.resolution = res;

            // File.length() gives 0 for a missing or unreadable path, so such rows are still
            // listed.
            long fileSizeInBytes = new File(fullFilename).length();
            String fileSize = String.valueOf(fileSizeInBytes);
            String size = C.a(fileSize);

            video.duration = size;
            // Appends to the list created when the view is inflated.
            videos.add(video);
        }


        // A new adapter replaces the old one each call; SearchQueryListener reads the adapter
        // field on every query, so it always filters the current one.
        adapter = new VideoAdapter(videos, this, l());
        // The light status bar flag exists from API 23; it gives dark icons on the white bar.
        if (Build.VERSION.SDK_INT >= 23) {
            recyclerView.setSystemUiVisibility(recyclerView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            Objects.requireNonNull(l()).getWindow().setStatusBarColor(Color.WHITE);
        }
        recyclerView.setAdapter(adapter);
    }
	@Override
	public void a(Bundle bundle){
		super.a(bundle);
		// turn on the options menu and refresh it when the fragment is already shown
		if (!G) {
			G = true;
			if (z() && !A()) {
				l().e();
			}
		}
	}

	@Override
	public boolean b(MenuItem item) {

		int id = item.getItemId();

		// Consumed here; filtering runs through the SearchView's query listener.
		if (id == R.id.action_search) {
			return true;
		}
		if (id == R.id.action_share) {
			Intent myIntent = new Intent();
			myIntent.setAction(Intent.ACTION_SEND);
			myIntent.putExtra(Intent.EXTRA_TEXT, "Share App: https://play.google.com/store/apps/details?id=com.example.sampleapp");
			myIntent.setType("text/plain");
			if (u == null) {
				throw new IllegalStateException("Fragment " + this + " not attached to Activity");
			}
			l().a(this, myIntent, -1, null);
			return true;
		}
		return false;
	}
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_video_list, container, false);

		// start ad initialization
		D.a().a(l(), v().getString(R.string.app_ad_id), null, null);

		adView = view.findViewById(R.id.adView);
		d_2 adRequest = new d_2.a_2().a();
		adView.a(adRequest);

		interstitialAd = new h_2(l());
		interstitialAd.a(v().getString(R.string.inter_ad_id));
		interstitialAd.a_5.a(new d_2.a_2().a().a);

		recyclerView = view.findViewById(R.id.recyclerViewGallery);
		// Half of 72, so 36 goes to the divider decoration.
		int icon_size = 72;
		// A span count of 1 lays the grid out as a single column.
		layoutManager = new GridLayoutManager(l(), 1);
		recyclerView.setLayoutManager(layoutManager);
		videos = new ArrayList<>();
		recyclerView.setItemAnimator(new aa());
		recyclerView.a(new DividerItemDecoration(l(), 1, icon_size / 2));

		Log.e("Check", "Permission");
		// Asks only when both permissions are denied; if either is granted, videos load at once.
		if (a_2.a(Objects.requireNonNull(l()), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
				PackageManager.PERMISSION_GRANTED && a_2.a(l(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
				PackageManager.PERMISSION_GRANTED) {
			if (!b_2.a(l(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
					|| !b_2.a(l(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
				if (u == null) {
					throw new IllegalStateException("Fragment " + this + " not attached to Activity");
				}
				// Request code 101 must match the check in the permission-result callback.
				l().a(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
			}
		} else {

			loadVideos();
		}
		l();
		return view;
	}

    @Override
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            Log.e("Request", "Permission");

            // Loads on the first granted result, after one toast for each denied result before it;
            // for example, [denied, granted] shows one toast, then loads. An empty result array
            // does nothing.
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_GRANTED) {
                    loadVideos();
                    break;
                } else {
                    Toast.makeText(l(), "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

	@Override
	public void a(final Menu menu, MenuInflater inflater) {
            inflater.inflate(R.menu.menu_main, menu);
            SearchManager searchManager = (SearchManager) Objects.requireNonNull(l()).getSystemService(Context.SEARCH_SERVICE);
            MenuItem searchItem = menu.findItem(R.id.action_search);
            searchView = (SearchView) searchItem.getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(l().getComponentName()));
            // Lets the search box expand to the full toolbar width.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }
}
