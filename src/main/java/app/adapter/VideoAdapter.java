/*
 * Feeds a RecyclerView of videos from a list of VideoItem. The full list is kept in items and the
 * shown rows in filteredItems, which VideoFilter replaces through the static accessors. Each bound
 * row shows the title, a duration built from milliseconds, the resolution, the size and a
 * thumbnail taken from ThumbnailCache or loaded by a ThumbnailTask. A row click either shows the
 * list fragment's interstitial ad or, when the ad is not loaded, adds a VideoPlayerFragment for
 * the clicked video. In both cases it then sets an AdCloseListener for that video.
 */
package app.adapter;


import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.model.VideoItem;
import app.player.ui.AdCloseListener;
import app.player.ui.VideoListFragment;
import app.player.ui.VideoPlayerFragment;
import app.thumbnail.loader.ThumbnailCache;
import app.thumbnail.loader.ThumbnailDrawable;
import app.thumbnail.loader.ThumbnailTask;
import app.util.Utils;

import com.video.player.utils.thumbnailutils.CustomImageView;
import com.video.player.viral.aqua.techverx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> implements Filterable {
    /**
     * items is the unfiltered source; getItemCount, onBindViewHolder and the click handler all
     * read filteredItems, so adapter positions index filteredItems.
     */
    public List<VideoItem> items, filteredItems;

    // Define listener member variable
    public OnItemClickListener itemClickListener;
    public Context context;
    public Bitmap placeholder;

    // Define the listener interface
    public interface OnItemClickListener {
    }

    /**
     * filteredItems starts as a new list holding the same elements, so replacing or changing it
     * leaves items untouched; the listener must be a VideoListFragment, because a row click casts
     * it to that type.
     */
    public VideoAdapter(List<VideoItem> items, OnItemClickListener listener, Context context) {
        this.items = items;
        this.filteredItems = new ArrayList<>();
        this.filteredItems.addAll(items);
        this.itemClickListener = listener;
        this.context = context;
        placeholder = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
    }

    public static List<VideoItem> getFilteredItems(VideoAdapter adapter) {
        return adapter.filteredItems;
    }

    /**
     * Replaces the reference rather than copying the list; the caller must then call
     * notifyDataSetChanged, as VideoFilter does.
     */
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
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        VideoItem item = filteredItems.get(position);
        holder.nameView.setText(item.title);
        // Duration and id are strings that must parse as longs, or binding throws
        // NumberFormatException; the time reads hours:minutes:seconds unpadded, so 61,000 ms shows
        // "0:1:1".
        long duration = Long.parseLong(item.duration);
        holder.timeView.setText(String.format("%d:%d:%d",
                TimeUnit.MILLISECONDS.toHours(duration),
                TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        ));
        holder.dimensionView.setText(item.resolution);
        holder.sizeView.setText(item.size);
        long id = Long.parseLong(item.id);
        Bitmap bitmap = ThumbnailCache.getInstance().bitmapCache.get(item.path);
        if (bitmap != null) {
            holder.thumbnail.setImageBitmap(bitmap);
        } else if (Utils.cancelPotentialWork(id, holder.thumbnail)) {
            ThumbnailTask task = new ThumbnailTask(holder.thumbnail, context.getContentResolver(), item.path);
            holder.thumbnail.setImageDrawable(new ThumbnailDrawable(context.getResources(), placeholder, task));
            task.execute(String.valueOf(id), item.path);
        }
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new VideoFilter bound to this adapter.
        return new VideoFilter(this);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, timeView, dimensionView, sizeView;
        public CustomImageView thumbnail;

        public VideoViewHolder(View v) {
            super(v);
            thumbnail = (CustomImageView) v.findViewById(R.id.imageViewThumbnail);
            nameView = (TextView) v.findViewById(R.id.textnamevideo);
            timeView = (TextView) v.findViewById(R.id.video_time);
            dimensionView = (TextView) v.findViewById(R.id.video_dimension);
            sizeView = (TextView) v.findViewById(R.id.Video_size);
            // The handler reads the adapter's current filtered list at this holder's current
            // adapter position, so it opens the item now shown in that row.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener listener = VideoAdapter.getItemClickListener(VideoAdapter.this);
                    VideoItem item = getFilteredItems(VideoAdapter.this).get(getAdapterPosition());
                    // OnItemClickListener declares no methods, so the listener is cast to
                    // VideoListFragment to reach its ad, its player fragment and the fragment
                    // manager; any other listener type throws ClassCastException here.
                    VideoListFragment listFragment = (VideoListFragment) listener;
                    if (listFragment.interstitialAd.isLoaded()) {
                        listFragment.interstitialAd.show();
                    } else {
                        Log.e("TAG", "The interstitial wasn't loaded yet.");
                        Bundle bundle = new Bundle();
                        // The player is looked up by the same tag it is added with below, so a
                        // click while it is already attached adds nothing.
                        listFragment.playerFragment =
                                (VideoPlayerFragment) VideoListFragment.fragmentManager.findFragmentByTag("myFragmentTag");
                        bundle.putString("path", item.path);
                        bundle.putString("filename", item.title);
                        // Open the player only if it is not already shown
                        if (listFragment.playerFragment == null) {
                            FragmentTransaction transaction = VideoListFragment.fragmentManager.beginTransaction();
                            listFragment.playerFragment = new VideoPlayerFragment();
                            listFragment.playerFragment.setArguments(bundle);
                            transaction.addToBackStack("tag");
                            transaction.add(R.id.frame, listFragment.playerFragment, "myFragmentTag");
                            transaction.commit();
                        }
                    }
                    // Runs in both branches, after show() in the first, so each click replaces the
                    // ad listener with one bound to the clicked item.
                    listFragment.interstitialAd.setAdListener(new AdCloseListener(listFragment, item));
                }
            });
        }
    }
}
