// Stand-in for the media player engine (its renderers).
package c.c.b.a;

import android.content.Context;

public class i_2 {
    public i_2(Context context) {
    }
}
