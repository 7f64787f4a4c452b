package app.adapter;

import android.util.Log;
import android.widget.Filter;

import app.model.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class VideoFilter extends Filter {
    public final VideoAdapter adapter;

    public VideoFilter(VideoAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        // An empty query restores the full list; otherwise titles match ignoring case and folders
        // by case-sensitive substring.
        String query = charSequence.toString();
        if (query.isEmpty()) {
            // This runs on a worker thread and sets filteredItems itself; publishResults sets it
            // again on the UI thread.
            VideoAdapter.setFilteredItems(adapter, VideoAdapter.getItems(adapter));
        } else {
            List<VideoItem> list = new ArrayList<>();
            for (VideoItem model : VideoAdapter.getItems(adapter)) {
                if (model.title.toLowerCase().contains(query.toLowerCase()) || model.folder.contains(charSequence)) {
                    list.add(model);
                }
            }
            VideoAdapter.setFilteredItems(adapter, list);
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = VideoAdapter.getFilteredItems(adapter);
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        VideoAdapter.setFilteredItems(adapter, (ArrayList<VideoItem>) filterResults.values);
        Log.e("Filter List", "" + VideoAdapter.getFilteredItems(adapter).toString());
        adapter.notifyDataSetChanged();
    }
}
