// Stand-in for the ad service's ad request.
package c.c.b.b.a;

public class d_2 {
    /** The request data handed to a load. */
    public final Object a = new Object();

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
