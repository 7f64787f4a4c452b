// Stand-in for the media player engine (its player); state only, nothing decodes.
package c.c.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import c.c.b.a.a.a_2;
import c.c.b.a.b.m;
import c.c.b.a.h.r;
import c.c.b.a.l.e;

import java.util.List;

public class K {
    public r w;
    public final a_2 m = new a_2();
    public final Handler d;
    public final m n_3 = new m();
    public final n_2 c_4 = new n_2();
    public Surface o;
    public boolean p;
    public final e l;
    public List<Object> x;
    public float v = 1f;
    public boolean playWhenReady, released;

    public K(Context context, i_2 renderers, c.c.b.a.j.d trackSelector, g_2 loadControl, Object drm, e bandwidthMeter, a_2.a_3 analytics, Looper looper) {
        d = new Handler(looper);
        l = bandwidthMeter;
    }

    public void e() {
    }

    public boolean y() {
        return playWhenReady;
    }

    public void a(boolean playWhenReady, int command) {
        this.playWhenReady = playWhenReady;
    }

    public void c() {
        released = true;
    }

    public void a(float volume) {
        v = volume;
    }
}
