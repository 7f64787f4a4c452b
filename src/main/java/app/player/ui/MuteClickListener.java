/*
 * Toggles the player's sound from the mute button: each click flips owner.muted, sets the player
 * volume and swaps the button icon. It reads owner.player, which is set only between onResume and
 * onPause, and needs an attached activity or requireNonNull throws.
 */
package app.player.ui;

import android.view.View;

import com.video.player.viral.aqua.techverx.R;

import java.util.Objects;

public class MuteClickListener implements View.OnClickListener {
    public final VideoPlayerFragment owner;

    public MuteClickListener(VideoPlayerFragment videoPlayerFragment) {
        owner = videoPlayerFragment;
    }

    @Override
    public void onClick(View v) {
        // With muted true the click clears it, sets volume 0.0 and shows speakeoffr; with muted
        // false it sets it, restores savedVolume and shows speakeron.
        if (owner.muted) {
            owner.muted = false;
            owner.player.setVolume(0.0F);
            owner.muteButton.setImageDrawable(Objects.requireNonNull(owner.getActivity()).getResources().getDrawable(R.drawable.speakeoffr));
        } else {
            owner.muted = true;
            owner.player.setVolume(owner.savedVolume);
            owner.muteButton.setImageDrawable(Objects.requireNonNull(owner.getActivity()).getResources().getDrawable(R.drawable.speakeron));
        }

    }
}
