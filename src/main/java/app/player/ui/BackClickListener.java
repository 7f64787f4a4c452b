package app.player.ui;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    public final VideoPlayerFragment owner;

    public BackClickListener(VideoPlayerFragment videoPlayerFragment) {
        owner = videoPlayerFragment;
    }

    /**
     * Goes back as the player's handleBackPress does; nothing happens when the back stack is
     * empty.
     */
    @Override
    public void onClick(View v) {
        VideoPlayerFragment.triggerBackPress(owner);
    }


}
