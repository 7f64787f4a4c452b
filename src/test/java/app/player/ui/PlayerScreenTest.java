/*
 * Drives VideoPlayerFragment inside a launched MainActivity. open clears the interstitial's loaded
 * flag and selects a clip path, so the player fragment is added under "myFragmentTag". The tests
 * check the file played and that detaching releases the player. They also cover the mute,
 * orientation and back buttons, and the vertical-swipe volume gesture with its percentage text and
 * the quick lift that hides the volume views.
 */
package app.player.ui;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.media.AudioManager.STREAM_MUSIC;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import app.TestApp;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.video.player.MainActivity;
import com.video.player.viral.aqua.techverx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    static final String PATH = "/sdcard/VSMP/clip.mp4";
    MainActivity activity;
    FragmentManager fm;

    /** Opens the player as a child click does when no ad is loaded. */
    VideoPlayerFragment open() throws Exception {
        // No rows are added; the clip path goes straight to onFolderSelected, so the player needs
        // no listing.
        TestApp.mediaStore();
        activity = TestApp.launch();
        activity.interstitialAd.loaded = false;
        activity.onFolderSelected(PATH);
        // The fragment transaction runs on the main looper, so it is idled before the lookup.
        TestApp.idle();
        fm = activity.getSupportFragmentManager();
        return (VideoPlayerFragment) fm.findFragmentByTag("myFragmentTag");
    }

    @Test
    public void playsTheFileAndReleasesOnPause() throws Exception {
        // Rotation is set before launch so that the player starts on a display turned 90 degrees.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        VideoPlayerFragment f = open();
        assertEquals("clip.mp4", ((TextView) f.getView().findViewById(R.id.textname)).getText().toString());
        SimpleExoPlayer player = f.player;
        assertEquals(Uri.parse(PATH), ((ExtractorMediaSource) player.mediaSource).uri);
        assertSame(player.mediaSource, player.player.internalPlayer.source);
        assertTrue(player.playWhenReady);
        // Landscape follows the 90-degree rotation set above; the mute test leaves rotation at 0
        // and sees portrait.
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // commitNow detaches synchronously, taking the fragment through pause and stop, so the
        // release is checked without idling.
        fm.beginTransaction().detach(f).commitNow();
        // The fragment drops its player and the player loses its source; the local reference lets
        // the test inspect the released object.
        assertNull(f.player);
        assertTrue(player.player.released);
        assertNull(player.mediaSource);
    }

    @Test
    public void muteOrientationAndBack() throws Exception {
        VideoPlayerFragment f = open();
        ImageButton mute = f.getView().findViewById(R.id.mute_unmute);
        mute.performClick();
        // Mute sets the player volume to 0 and swaps the icon; a second click restores full volume
        // 1 and the speaker icon.
        assertEquals(0f, f.player.audioVolume, 0);
        assertEquals(R.drawable.speakeoffr, shadowOf(mute.getDrawable()).getCreatedFromResId());
        mute.performClick();
        assertEquals(1f, f.player.audioVolume, 0);
        assertEquals(R.drawable.speakeron, shadowOf(mute.getDrawable()).getCreatedFromResId());

        // With rotation at the default 0 the player starts in portrait, and each orientation click
        // toggles between the two.
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        f.getView().findViewById(R.id.orientation).performClick();
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        f.getView().findViewById(R.id.orientation).performClick();
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // Back pops the back-stack entry that opened the player, which removes the fragment.
        f.getView().findViewById(R.id.back).performClick();
        TestApp.idle();
        assertEquals(0, fm.getBackStackEntryCount());
        assertNull(fm.findFragmentByTag("myFragmentTag"));

        // Without a back-stack entry the back button changes nothing.
        VideoPlayerFragment g = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putString("path", PATH);
        g.setArguments(args);
        // Added with commitNow and no addToBackStack, so there is no entry for back to pop.
        fm.beginTransaction().add(R.id.frame, g, "myFragmentTag").commitNow();
        g.getView().findViewById(R.id.back).performClick();
        TestApp.idle();
        // The same fragment stays attached and resumed.
        assertSame(g, fm.findFragmentByTag("myFragmentTag"));
        assertTrue(g.isResumed());
    }

    @Test
    public void verticalSwipeSetsVolumeAndFlingHides() throws Exception {
        VideoPlayerFragment f = open();
        View ges = f.getView().findViewById(R.id.gesview);
        TextView perc = f.getView().findViewById(R.id.vol_perc_center_text);
        // Swipe distances are given in multiples of the fragment's screenHeight, so the expected
        // steps hold on any display size.
        int h = f.screenHeight;
        f.audioManager.setStreamVolume(STREAM_MUSIC, 10, 0);
        // 15 steps span 4 heights: 2 heights down is 7 steps quieter.
        swipe(ges, 0, 2 * h);
        assertEquals(3, f.audioManager.getStreamVolume(STREAM_MUSIC));
        // 3 of 15 steps is 20 percent, shown with a leading space.
        assertEquals(" 20", perc.getText().toString());
        assertEquals(View.VISIBLE, f.volumeCenterText.getVisibility());
        // Five heights up would add 18.75 steps to 3, which is clamped at the maximum 15 and shown
        // as 100 percent.
        swipe(ges, 0, -5 * h);
        assertEquals(15, f.audioManager.getStreamVolume(STREAM_MUSIC));
        assertEquals(" 100", perc.getText().toString());
        // A move wider than it is tall (h across, h/2 down) leaves the volume at 15, so mostly
        // horizontal swipes are ignored.
        swipe(ges, h, h / 2);
        assertEquals(15, f.audioManager.getStreamVolume(STREAM_MUSIC));
        swipe(ges, 0, 5 * h);
        // Five heights down clamps at 0, and at zero the percentage text goes GONE.
        assertEquals(0, f.audioManager.getStreamVolume(STREAM_MUSIC));
        assertEquals(" 0", perc.getText().toString());
        assertEquals(View.GONE, perc.getVisibility());
        // Down, a 300-pixel move at 10 ms, then the lift at 20 ms; that quick lift hides the
        // center text and the volume slider.
        swipe(ges, 0, 300);
        ges.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 400, 0));
        assertEquals(View.INVISIBLE, f.volumeCenterText.getVisibility());
        assertEquals(View.INVISIBLE, f.volumeSlider.getVisibility());
        // A slow swipe: every move counts from the volume at touch down, 10 - 3 steps.
        f.audioManager.setStreamVolume(STREAM_MUSIC, 10, 0);
        // One height is 15/4 = 3.75 steps, cut to 3. The next move is 2 pixels further but still
        // under 4 steps from the down point, so it sets 7 rather than stepping down again.
        swipe(ges, 0, h);
        ges.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 102 + h, 0));
        assertEquals(7, f.audioManager.getStreamVolume(STREAM_MUSIC));
    }

    /** Down and one move by (dx, dy) on the gesture view. */
    static void swipe(View v, float dx, float dy) {
        // Both events have down time 0 and start the touch at (100, 100); the move comes 10 ms
        // later at the offset point.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
    }
}
