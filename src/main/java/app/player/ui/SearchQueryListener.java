/*
 * Filters the list fragment's adapter by the search text, both on every change and on submit, and
 * returns false so the search view keeps its own default handling.
 */
package app.player.ui;

import android.support.v7.widget.SearchView;
import android.util.Log;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final VideoListFragment listFragment;

    public SearchQueryListener(VideoListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        listFragment.adapter.getFilter().filter(query);
        Log.e("Filter", String.valueOf(listFragment.adapter.getFilter()));
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        listFragment.adapter.getFilter().filter(query);

        return false;
    }
}
