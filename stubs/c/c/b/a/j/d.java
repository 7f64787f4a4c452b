// Stand-in for the media player engine (its track selector).
package c.c.b.a.j;

public class d {
}
