// Stand-in for the media player engine (an empty track list).
package c.c.b.a.h;

public class B {
    public static final B a = new B();
}
