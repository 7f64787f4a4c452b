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
        // An empty query restores the full list; otherwise titles match ignoring case and the
        // duration text (ms) by substring. This runs on a worker thread, so it leaves the shown
        // list alone; publishResults sets it on the UI thread.
        String query = charSequence.toString();
        List<VideoItem> result;
        if (query.isEmpty()) {
            result = VideoAdapter.getItems(adapter);
        } else {
            List<VideoItem> list = new ArrayList<>();
            for (VideoItem model : VideoAdapter.getItems(adapter)) {
                if (model.title.toLowerCase().contains(query.toLowerCase()) || model.duration.contains(charSequence)) {
                    list.add(model);
                }
            }
            result = list;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = result;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        VideoAdapter.setFilteredItems(adapter, (ArrayList<VideoItem>) filterResults.values);
        Log.e("Filter List", "" + VideoAdapter.getFilteredItems(adapter).toString());
        adapter.notifyDataSetChanged();
    }
}
