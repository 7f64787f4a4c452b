// Stand-in for the media player engine (its bandwidth meter).
package c.c.b.a.l;

public class o implements e {
    public final Listeners f = new Listeners();

    public static class Listeners {
        public void a(Object listener) {
        }
    }
}
