package app.adapter;

import a.b.g.a.C;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.model.VideoItem;
import app.player.ui.AdCloseListener;
import app.player.ui.VideoListFragment;
import app.player.ui.VideoPlayerFragment;

import com.video.player.utils.thumbnailutils.CustomImageView;
import com.video.player.viral.aqua.techverx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows filteredItems, which starts as a copy of items and is replaced on each filter pass.
 */
public class VideoAdapter extends RecyclerView.a_2<VideoAdapter.VideoViewHolder> implements Filterable {
    public List<VideoItem> items, filteredItems;

    // Define listener member variable
    public OnItemClickListener itemClickListener;
    public Context context;
    public Bitmap placeholder;

    // Define the listener interface
    public interface OnItemClickListener {
    }

    public VideoAdapter(List<VideoItem> items, OnItemClickListener listener, Context context) {
        this.items = items;
        // Starts as a copy, so the first filtered list does not share storage with items.
        this.filteredItems = new ArrayList<>();
        this.filteredItems.addAll(items);
        this.itemClickListener = listener;
        this.context = context;
        placeholder = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
    }

    public static List<VideoItem> getFilteredItems(VideoAdapter adapter) {
        return adapter.filteredItems;
    }

    public static List<VideoItem> setFilteredItems(VideoAdapter adapter, List<VideoItem> filteredItems) {
        adapter.filteredItems = filteredItems;
        return filteredItems;
    }

    public static OnItemClickListener getItemClickListener(VideoAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static List<VideoItem> getItems(VideoAdapter adapter) {
        return adapter.items;
    }

    @Override
    public int a() {
        // The count follows the filtered list, not the full one.
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        // Each call makes a new filter; all of them share this adapter's lists.
        return new VideoFilter(this);
    }

    public class VideoViewHolder extends RecyclerView.x {
        public TextView nameView, timeView, dimensionView, sizeView;
        public CustomImageView thumbnail;

        public VideoViewHolder(View v) {
            super(v);
            thumbnail = (CustomImageView) v.findViewById(R.id.imageViewThumbnail);
            nameView = (TextView) v.findViewById(R.id.textnamevideo);
            timeView = (TextView) v.findViewById(R.id.video_time);
            dimensionView = (TextView) v.findViewById(R.id.video_dimension);
            sizeView = (TextView) v.findViewById(R.id.Video_size);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener listener = VideoAdapter.getItemClickListener(VideoAdapter.this);
                    // The adapter position indexes filteredItems, matching the count it reports.
                    VideoItem item = getFilteredItems(VideoAdapter.this).get(c());
                    // The listener must be a VideoListFragment, or this cast throws.
                    VideoListFragment listFragment = (VideoListFragment) listener;
                    if (listFragment.interstitialAd.a()) {
                        listFragment.interstitialAd.a_5.c();
                    } else {
                        Log.e("TAG", "The interstitial wasn't loaded yet.");
                        Bundle bundle = new Bundle();
                        // Looks up the player by tag, so a further tap does not add another player
                        // while one is shown.
                        listFragment.playerFragment =
                                (VideoPlayerFragment) VideoListFragment.fragmentManager.a("myFragmentTag");
                        bundle.putString("path", item.path);
                        bundle.putString("filename", item.title);
                        // Open the player only if it is not already shown
                        if (listFragment.playerFragment == null) {
                            C transaction = VideoListFragment.fragmentManager.a();
                            listFragment.playerFragment = new VideoPlayerFragment();
                            listFragment.playerFragment.e(bundle);
                            transaction.a("tag");
                            transaction.a(R.id.frame, listFragment.playerFragment, "myFragmentTag");
                            transaction.a();
                        }
                    }
                    // Registered on every tap, whichever branch ran above, and carries the tapped
                    // item.
                    listFragment.interstitialAd.a(new AdCloseListener(listFragment, item));
                }
            });
        }
    }
}
