/*
 * Relays the three callbacks of c.b.a.a.a.d to owner.scannerListener, passing each argument on
 * unchanged. scannerListener is read at every call, so it must be set on the FolderFragment before
 * any callback arrives.
 */
package app.player.ui;

public class PlayerEventListener implements c.b.a.a.a.d {
    public final FolderFragment owner;

    public PlayerEventListener(FolderFragment playlistFragment) {
        this.owner = playlistFragment;
    }
    @Override
    public void h() {
        owner.scannerListener.h();
    }

    @Override
    public void a(int total, boolean completed, boolean isValidSong) {
        owner.scannerListener.a(total, completed, isValidSong);
    }

    @Override
    public void a(c.b.a.a.a.e invalidFiles) {
        owner.scannerListener.a(invalidFiles);

    }
}
