// Stand-in for the media player engine (a media source).
package c.c.b.a.h;

public interface r {
    class a_2 {
    }
}
