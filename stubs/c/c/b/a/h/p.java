// Stand-in for the media player engine (the media source of a file).
package c.c.b.a.h;

import android.net.Uri;

import c.c.b.a.e.e_2;
import c.c.b.a.l.q;
import c.c.b.a.l.t;

public class p extends k {
    public final Uri uri;

    public p(Uri uri, q dataSource, e_2 e, t extractors, Object handler, int interval, Object key, Object tag) {
        this.uri = uri;
    }
}
