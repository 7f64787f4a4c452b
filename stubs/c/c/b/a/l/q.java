// Stand-in for the media player engine (a data source factory).
package c.c.b.a.l;

import android.content.Context;

public class q {
    public q(Context context, String userAgent) {
    }
}
