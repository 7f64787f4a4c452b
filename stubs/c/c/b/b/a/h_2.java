// Stand-in for the ad service's interstitial: no network, a load succeeds at once.
package c.c.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h_2 {
    public final Ad a_5 = new Ad();
    public b_2 listener;

    public h_2(Context context) {
    }

    public void a(String adUnitId) {
    }

    public boolean a() {
        return a_5.loaded;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public class Ad {
        public boolean loaded;

        public void a(Object request) {
            loaded = true;
        }

        public boolean b() {
            return loaded;
        }

        /** Shows the ad; the listener then set hears it close after the current event. */
        public void c() {
            loaded = false;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.a();
                }
            });
        }
    }
}
