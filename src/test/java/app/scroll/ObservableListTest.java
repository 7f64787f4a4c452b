/*
 * Checks the observable list and its helpers. A caller's scroll listener receives events through
 * the list's forwarder, while scrollPosition tracks the first visible row and survives a parcel
 * round trip. TouchDispatcher delivers the touch it was given to the view group.
 * PlayerEventListener relays each call to the fragment's scannerListener, in order and with the
 * same arguments.
 */
package app.scroll;

import android.content.Context;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import app.player.ui.FolderFragment;
import app.player.ui.PlayerEventListener;

import c.b.a.a.a.d;
import c.b.a.a.a.e;

import com.video.player.MainActivity;
import com.video.player.MainActivityTest;
import com.video.player.ObservableFolderList.ObservableExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ObservableListTest {

    @Test
    public void scrollEventsReachTheCallersListenerAndTheStateComesBack() throws Exception {
        MainActivity activity = MainActivityTest.launchWithLibrary();
        ObservableExpandableListView list = activity.folderFragment.folderTabView.listView;
        final List<Integer> firstVisible = new ArrayList<>();
        // This goes through the override and only stores the listener; the forwarder set in the
        // constructor stays attached and passes events on.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                firstVisible.add(first);
            }
        });
        list.expandGroup(0);
        list.expandGroup(1);
        // setSelection takes effect at layout, so the list is measured and laid out at 400 by 100
        // to produce the scroll callback.
        list.setSelection(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 100);
        // The last callback reports flat position 1, and the list copied the same value into
        // scrollPosition.
        assertEquals(Integer.valueOf(1), firstVisible.get(firstVisible.size() - 1));
        assertEquals(1, list.scrollPosition);

        Parcel parcel = Parcel.obtain();
        // The parcel is written, then rewound before reading, as across a process boundary; the
        // creator must read fields in the order they were written.
        list.onSaveInstanceState().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // A fresh list starts at 0, so reading 1 shows the value came from the parcel.
        ObservableExpandableListView restored = new ObservableExpandableListView(activity, null);
        restored.onRestoreInstanceState(ObservableExpandableListView.SavedState.CREATOR.createFromParcel(parcel));
        assertEquals(1, restored.scrollPosition);
    }

    @Test
    public void touchDispatcherReplaysTheTouchIntoTheGroup() {
        Context context = RuntimeEnvironment.getApplication();
        final List<MotionEvent> received = new ArrayList<>();
        FrameLayout group = new FrameLayout(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                received.add(event);
                return true;
            }
        };
        // A single down event at (1, 2).
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 2, 0);
        // run delivers the event synchronously, so the check can follow at once.
        new TouchDispatcher(new ObservableExpandableListView(context, null), group, event).run();
        // Exactly that event object arrives, once.
        assertEquals(Arrays.asList(event), received);
    }

    @Test
    public void playerEventListenerPassesEachEventOn() {
        final List<Object> events = new ArrayList<>();
        // The fragment needs no view or activity; only its scannerListener field is used.
        FolderFragment fragment = new FolderFragment();
        fragment.scannerListener = new d() {
            public void h() {
                events.add("h");
            }

            public void a(int total, boolean completed, boolean isValidSong) {
                events.add(total + " " + completed + " " + isValidSong);
            }

            public void a(e invalidFiles) {
                events.add(invalidFiles);
            }
        };
        // The listener only relays, so each call should appear in events in the order made, with
        // the e instance passed through as the same object.
        PlayerEventListener listener = new PlayerEventListener(fragment);
        e invalid = new e();
        listener.h();
        listener.a(3, true, false);
        listener.a(invalid);
        assertEquals(Arrays.asList("h", "3 true false", invalid), events);
    }
}
