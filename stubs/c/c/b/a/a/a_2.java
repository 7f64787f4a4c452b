// Stand-in for the media player engine (its analytics listener and factory).
package c.c.b.a.a;

public class a_2 {
    public void g() {
    }

    public static class a_3 {
    }
}
