// Stand-in for the media player engine (its extractors).
package c.c.b.a.l;

public class t {
}
