// Stand-in for the media player engine (a loader setting).
package c.c.b.a.e;

public class e_2 {
}
