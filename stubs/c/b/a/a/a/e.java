// Stand-in for the media scanner's result of invalid files.
package c.b.a.a.a;

public class e {
}
