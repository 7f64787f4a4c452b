// Stand-in for the media player engine (a media source base).
package c.c.b.a.h;

import android.os.Handler;

public class k implements r {
    public final Events b = new Events();

    public void a(Object listener) {
    }

    public static class Events {
        public void a(Handler handler, Object listener) {
        }
    }
}
