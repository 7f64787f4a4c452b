/*
 * Rebuilds an EventParcel from a SafeParcel stream. createFromParcel reads the object header to
 * find the end position, then reads one field at a time. It dispatches on each field's id to fill
 * locals that default to 0, false or null. Finally it passes them to the EventParcel constructor
 * in its parameter order.
 */
package remote.bundle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EventParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        String origin = null;
        long timestamp = 0L;
        String source2 = null;
        String eventName = null;
        long inputTime = 0L;
        Bundle extras = null;
        boolean flagged = false;
        // The returned value is this object's end position; it bounds the loop and is checked
        // again afterwards.
        int pos = SafeParcelReader.validateObjectHeader(source);

        while (source.dataPosition() < pos) {
            // Each field starts with a header int, which the reader helpers take to know the
            // field's size.
            int value = source.readInt();
            // The low 16 bits are the field id used by EventParcel.writeToParcel, so a header
            // whose low half is 4 fills eventName.
            switch (0xFFFF & value) {
                case 1:
                    timestamp = SafeParcelReader.readLong(source, value);
                    break;
                case 2:
                    inputTime = SafeParcelReader.readLong(source, value);
                    break;
                case 3:
                    flagged = SafeParcelReader.readBoolean(source, value);
                    break;
                case 4:
                    eventName = SafeParcelReader.createString(source, value);
                    break;
                case 5:
                    origin = SafeParcelReader.createString(source, value);
                    break;
                case 6:
                    source2 = SafeParcelReader.createString(source, value);
                    break;
                case 7:
                    extras = SafeParcelReader.createBundle(source, value);
                    break;
                default:
                    // Unknown ids are skipped by their size, so fields this class does not know
                    // leave the read position correct.
                    SafeParcelReader.skipUnknownField(source, value);
                    break;
            }
        }

        // Throws if the read position is not exactly at the end, as when a field overran the
        // object.
        SafeParcelReader.ensureAtEnd(source, pos);
        return new EventParcel(timestamp, inputTime, flagged, eventName, origin, source2, extras);
    }

    @Override
    public final Object[] newArray(int i) {
        // Entries of the new array start null.
        return new EventParcel[i];
    }
}
