/*
 * writeParcelable always writes the 1 marker, so it needs a non-null value. readTypedObject
 * consumes the marker before handing the rest to the creator. writeStrongInterface sends the
 * object's binder.
 */
package remote.bundle;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable travels as 1 and its fields, or as 0 for null.
 */
public final class ParcelCodec {
    public static <T> T readTypedObject(Parcel src, Parcelable.Creator<T> creator) {
        return src.readInt() == 0 ? null : creator.createFromParcel(src);
    }

    public static void writeStrongInterface(Parcel dst, IInterface value) {
        dst.writeStrongBinder(value.asBinder());
    }

    public static void writeParcelable(Parcel dst, Parcelable value) {
        dst.writeInt(1);
        value.writeToParcel(dst, 0);
    }
}
