// Stand-in for the media player engine (its internal player).
package c.c.b.a;

import android.os.Handler;
import android.os.Looper;

import c.c.b.a.h.B;

public class n_2 {
    public Object s, a_5, b;
    public int u, v, w, o;
    public boolean n_3, p;
    public z t = new z(M.a_5, null, null, 0, 0, 1, false, B.a, null, null, 0, 0, 0);
    public final F f = new F();

    public void a(z info, boolean a, int b, int c, boolean d, boolean e) {
        t = info;
    }

    /** Release: K.c() marks the player released. */
    public void c() {
    }

    public static class F {
        /** The media source the last prepare message (what 0) carried. */
        public Object source;
        public final G g = new G();

        public class G {
            public final Handler a = new Handler(Looper.getMainLooper(), msg -> {
                source = msg.obj;
                return true;
            });
        }
    }
}
