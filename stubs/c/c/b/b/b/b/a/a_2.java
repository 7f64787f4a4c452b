// Stands for the library's abstract parcelable base class.
package c.c.b.b.b.b.a;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
