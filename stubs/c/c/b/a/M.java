// Stand-in for the media player engine (an empty timeline).
package c.c.b.a;

public class M {
    public static final M a_5 = new M();
}
