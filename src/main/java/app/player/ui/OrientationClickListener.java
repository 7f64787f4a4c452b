/*
 * Switches the activity's requested orientation between landscape and portrait on each click.
 */
package app.player.ui;

import android.content.pm.ActivityInfo;
import android.view.View;

import java.util.Objects;

public class OrientationClickListener implements View.OnClickListener {
    public final VideoPlayerFragment owner;

    public OrientationClickListener(VideoPlayerFragment videoPlayerFragment) {
        owner = videoPlayerFragment;
    }

    @Override
    public void onClick(View v) {
        // Any value other than SCREEN_ORIENTATION_LANDSCAPE, including the reverse orientations
        // onResume may request, leads to landscape.
        if (Objects.requireNonNull(owner.getActivity()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            owner.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            owner.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

}
