// Stand-in for the ad service's ad listener.
package c.c.b.b.a;

public abstract class b_2 {
    /** The ad closed. */
    public void a() {
    }
}
