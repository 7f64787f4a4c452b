/*
 * Holds the values of one measurement event and writes them as a SafeParcelable object.
 * writeToParcel writes the seven fields under ids 1 to 7 between an object header and its finish.
 * CREATOR, an EventParcelCreator, reads them back by the same ids.
 */
package remote.bundle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class EventParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new EventParcelCreator();
    public final long timestamp;
    public final long sessionId;
    public final boolean flagged;
    public final String eventName;
    public final String origin;
    public final String source;
    public final Bundle extras;

    /**
     * inputTime is stored as sessionId; ClientInitTask passes the higher of the local and remote
     * module versions.
     */
    public EventParcel(long timestamp, long inputTime, boolean flagged, String eventName, String origin, String source, Bundle extras) {
        this.timestamp = timestamp;
        this.sessionId = inputTime;
        this.flagged = flagged;
        this.eventName = eventName;
        this.origin = origin;
        this.source = source;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader returns the header position, which finishObjectHeader needs to record
        // the object's size, so every field write must come between the two.
        int pos = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest, 1, timestamp);
        SafeParcelWriter.writeLong(dest, 2, sessionId);
        SafeParcelWriter.writeBoolean(dest, 3, flagged);
        // With the last argument false, a null string or bundle writes no field at all, and the
        // reader then leaves it at its null default.
        SafeParcelWriter.writeString(dest, 4, eventName, false);
        SafeParcelWriter.writeString(dest, 5, origin, false);
        SafeParcelWriter.writeString(dest, 6, source, false);
        SafeParcelWriter.writeBundle(dest, 7, extras, false);
        SafeParcelWriter.finishObjectHeader(dest, pos);
    }
}
