// Stand-in for the media player engine (its utilities).
package c.c.b.a.m;

import android.content.Context;
import android.os.Looper;

public class D {
    public static Looper a() {
        return Looper.getMainLooper();
    }

    public static String a(Context context, String name) {
        return name;
    }
}
