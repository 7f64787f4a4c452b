package app.player.ui;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    public final VideoPlayerFragment owner;

    public BackClickListener(VideoPlayerFragment videoPlayerFragment) {
        owner = videoPlayerFragment;
    }

    /**
     * nothing else happens here when that list is null or empty.
     */
    @Override
    public void onClick(View v) {
        VideoPlayerFragment.triggerBackPress(owner);
    }


}
