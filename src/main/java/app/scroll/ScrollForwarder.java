/*
 * Relays scroll callbacks of an ObservableExpandableListView to the listener returned by its
 * static getOnScrollListener, and skips the relay when that listener is null. After each onScroll,
 * it asks the list to update its scroll-driven views and drawables.
 */
package app.scroll;

import android.widget.AbsListView;

import com.video.player.ObservableFolderList.ObservableExpandableListView;

public class ScrollForwarder implements AbsListView.OnScrollListener {

    public final ObservableExpandableListView observableExpandableListView;

    public ScrollForwarder(final ObservableExpandableListView o) {
        observableExpandableListView = o;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, int scrollState) {
        if (ObservableExpandableListView.getOnScrollListener(observableExpandableListView) != null) {
            ObservableExpandableListView.getOnScrollListener(observableExpandableListView)
                    .onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        if (ObservableExpandableListView.getOnScrollListener(observableExpandableListView) != null) {
            ObservableExpandableListView.getOnScrollListener(observableExpandableListView)
                    .onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // Runs after the relay, even when no listener is set, so the scroll-based updates happen
        // on every onScroll.
        ObservableExpandableListView.updateScrollViewsAndScrollyBasedDrawables(observableExpandableListView);
    }
}
