// Stand-in for the media player engine (its audio focus).
package c.c.b.a.b;

public class m {
    public Object a_5;

    public int a() {
        return 1;
    }

    public void a(boolean release) {
    }
}
