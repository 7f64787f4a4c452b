package remote.bundle;

import a.b.h.a.C;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class EventParcel extends c.c.b.b.b.b.a.a_2 {
    public static final Parcelable.Creator<EventParcel> CREATOR = new EventParcelCreator();
    public final long timestamp;
    public final long sessionId;
    public final boolean flagged;
    public final String eventName;
    public final String origin;
    public final String source;
    public final Bundle extras;

    /**
     * The inputTime argument is stored as sessionId.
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
        // Field numbers 1 to 7 must stay in step with the cases in EventParcelCreator; changing
        // one side alone puts values into the wrong fields.
        int pos = C.a(dest);
        C.a(dest, 1, timestamp);
        C.a(dest, 2, sessionId);
        C.a(dest, 3, flagged);
        C.a(dest, 4, eventName, false);
        C.a(dest, 5, origin, false);
        C.a(dest, 6, source, false);
        C.a(dest, 7, extras, false);
        C.o(dest, pos);
    }
}
