/*
 * Holds a ViewGroup and a MotionEvent and, when run, hands the event to the group's
 * dispatchTouchEvent, so the dispatch happens on whichever thread runs it.
 */
package app.scroll;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.video.player.ObservableFolderList.ObservableExpandableListView;

public class TouchDispatcher implements Runnable {

    public final MotionEvent motionEvent;
    public final ViewGroup viewGroup;

    public TouchDispatcher(final ObservableExpandableListView o, final ViewGroup vg, final MotionEvent event) {
        viewGroup = vg;
        motionEvent = event;
    }

    @Override
    public void run() {
        viewGroup.dispatchTouchEvent(motionEvent);
    }
}
