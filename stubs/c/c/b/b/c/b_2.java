// Stands for the library's object wrapper: an object handed over as an IInterface binder.
package c.c.b.b.c;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class b_2<T> extends Binder implements IInterface {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
