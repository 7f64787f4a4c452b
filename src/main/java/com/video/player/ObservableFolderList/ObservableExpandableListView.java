/*
 * Routes the list's scroll events through a ScrollForwarder installed at construction, while a
 * caller's listener is stored beside it. The two static methods read that stored listener and copy
 * the first visible position into scrollPosition. scrollPosition is written into a SavedState
 * parcel and read back on restore.
 */
package com.video.player.ObservableFolderList;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import app.scroll.ParcelCreator;
import app.scroll.ScrollForwarder;

/**
 * An expandable list that forwards its scroll events to the listener set on it and keeps its
 * scroll position across state saves.
 */
public class ObservableExpandableListView extends ExpandableListView {
    public OnScrollListener onScrollListener;
    /**
     * The first visible position, updated on every scroll event.
     */
    public int scrollPosition;

    public ObservableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling super bypasses the override below, which would otherwise store the forwarder as
        // the caller's listener.
        super.setOnScrollListener(new ScrollForwarder(this));
    }

    /**
     * Keeps the listener; the ScrollForwarder stays the list's own listener and calls it.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    /**
     * Returns null until a caller has set a listener.
     */
    public static OnScrollListener getOnScrollListener(ObservableExpandableListView list) {
        return list.onScrollListener;
    }

    public static void updateScrollViewsAndScrollyBasedDrawables(ObservableExpandableListView list) {
        // Only the flat first visible position is kept, counting group and child rows; the pixel
        // offset inside that row is not.
        list.scrollPosition = list.getFirstVisiblePosition();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps the parent's state so the list's own state is restored alongside the position.
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.scrollPosition = scrollPosition;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast requires the state produced by onSaveInstanceState above; any other Parcelable
        // throws ClassCastException.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        scrollPosition = savedState.scrollPosition;
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator();
        public int scrollPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            // Read after the superclass's fields, matching writeToParcel's order; changing one
            // side alone misreads the state.
            scrollPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(scrollPosition);
        }
    }
}
