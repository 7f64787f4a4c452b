// Stand-in for the media scanner's listener.
package c.b.a.a.a;

public interface d {
    void h();

    void a(int total, boolean completed, boolean isValidSong);

    void a(e invalidFiles);
}
