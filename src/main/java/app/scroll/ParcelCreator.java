/*
 * Rebuilds ObservableExpandableListView.SavedState objects from a Parcel through the
 * SavedState(Parcel) constructor, which fixes the read order. It also makes typed arrays of
 * SavedState for the Parcelable framework.
 */
package app.scroll;

import android.os.Parcel;
import android.os.Parcelable;

import com.video.player.ObservableFolderList.ObservableExpandableListView;

/**
 * Restores {@link ObservableExpandableListView.SavedState} instances from a {@link Parcel}.
 */
public final class ParcelCreator implements Parcelable.Creator<ObservableExpandableListView.SavedState> {
    @Override
    public ObservableExpandableListView.SavedState createFromParcel(Parcel p) {
        return new ObservableExpandableListView.SavedState(p);
    }

    @Override
    public ObservableExpandableListView.SavedState[] newArray(int size) {
        return new ObservableExpandableListView.SavedState[size];
    }
}
