// Stand-in for the media player engine (a bandwidth meter).
package c.c.b.a.l;

public interface e {
}
