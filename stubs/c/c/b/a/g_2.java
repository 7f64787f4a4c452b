// Stand-in for the media player engine (its load control).
package c.c.b.a;

public class g_2 {
}
