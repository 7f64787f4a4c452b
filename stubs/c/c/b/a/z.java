// Stand-in for the media player engine (its playback state).
package c.c.b.a;

import c.c.b.a.h.B;
import c.c.b.a.h.r;

public class z {
    public final int g;

    public z(M timeline, Object manifest, r.a_2 id, long start, long content, int state, boolean loading, B tracks, Object result, r.a_2 loadingId, long buffered, long total, long position) {
        g = state;
    }

    public r.a_2 a(boolean shuffle, Object window) {
        return new r.a_2();
    }
}
