/*
 * Plays the file named by the "path" argument with ExoPlayer and turns vertical swipes into
 * music-stream volume changes. onCreateView binds the views, reads the arguments and attaches the
 * Back, Orientation and Mute listeners, which act through this fragment's public fields. onResume
 * builds and starts a fresh player and locks the screen orientation. onPause releases that player
 * and nulls the field, so player is usable only between the two calls. Touches on the gesture view
 * go to a GestureDetectorCompat: onDown records the starting volume and onScroll adjusts it.
 */
package app.player.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GestureDetectorCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.callback.Marker;
import app.util.Utils;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioFocusManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.video.player.viral.aqua.techverx.R;

import java.util.Collections;
import java.util.Objects;

public class VideoPlayerFragment extends Fragment implements Marker, GestureDetector.OnGestureListener, View.OnTouchListener {
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public String mediaPath;
    public TextView nameText;
    public ImageView backButton, volumeIcon, volumeImage;
    public ImageButton orientationButton,muteButton;
    /**
     * Starts true; MuteClickListener flips it on every click and picks the volume and icon from
     * its value.
     */
    public boolean muted = true;
    /**
     * Filled from the new player in onResume() and used by MuteClickListener to restore the level.
     */
    public float savedVolume ;
    public LinearLayout  volumeCenterText, volumeSliderContainer;
    public TextView volumePercentText;
    public ProgressBar volumeSlider;
    /**
     * startVolume is the stream volume at the last touch down; screenHeight is the display height
     * in pixels, read once in onCreateView.
     */
    public int startVolume, screenHeight;
    public AudioManager audioManager;
    public GestureDetectorCompat gestureDetector;

    public VideoPlayerFragment() {
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each call builds a new player, prepares mediaPath on it and starts it. onPause() releases the
     * player and nulls the field, so the two calls must stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector();
        DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(activity);
        DefaultLoadControl defaultLoadControl = new DefaultLoadControl();
        // Util.getLooper() gives the calling thread's looper, or the main looper if that thread
        // has none, and the player is bound to it.
        Looper looper = Util.getLooper();
        AnalyticsCollector.Factory analyticsCollectorFactory = new AnalyticsCollector.Factory();
        BandwidthMeter bandwidthMeter = Utils.getBandwidthMeter();
        player = new SimpleExoPlayer(activity, defaultRenderersFactory, defaultTrackSelector, defaultLoadControl, null, bandwidthMeter, analyticsCollectorFactory, looper);
        playerView.setPlayer(player);
        // The user agent sent by network data sources starts with "VideoPlayer4k".
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(Objects.requireNonNull(getActivity()), Util.getUserAgent(getActivity(), "VideoPlayer4k"));
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        // A bare path such as "/sdcard/a.mp4" parses to a Uri with no scheme, which
        // DefaultDataSource reads as a local file; a null mediaPath throws here.
        Uri mp4VideoUri = Uri.parse(mediaPath);
        BaseMediaSource mediaSource = new ExtractorMediaSource(mp4VideoUri, dataSourceFactory, new DefaultExtractorsFactory(), loadErrorHandlingPolicy, null, 1048576, null, null);
        // From here to the second updatePlayWhenReady the player is prepared by setting its fields
        // and posting to its internal handler directly. The order is: attach the source, settle
        // audio focus, reset masking, queue the prepare message, publish a placeholder state.
        player.verifyApplicationThread();
        // Detach the previously prepared source, if any, before preparing the new one.
        MediaSource previousSource = player.mediaSource;
        if (previousSource != null) {
            ((BaseMediaSource) previousSource).removeEventListener(player.analyticsCollector);
            player.analyticsCollector.resetForNewMediaSource();
        }
        player.mediaSource = mediaSource;
        // Source events reach the analytics collector through player.eventHandler.
        mediaSource.eventDispatcher.addEventListener(player.eventHandler, player.analyticsCollector);
        AudioFocusManager manager = player.audioFocusManager;
        boolean ready = player.getPlayWhenReady();
        // The command is 1 when the focus manager holds no AudioManager, the result of
        // requestAudioFocus() when playWhenReady is set, and -1 otherwise.
        int i = manager.audioManager == null ? 1 : ready ? manager.requestAudioFocus() : -1;
        player.updatePlayWhenReady(player.getPlayWhenReady(), i);
        ExoPlayerImpl impl = player.player;
        impl.playbackError = null;
        // The masking window, period and position are reset to 0, matching the placeholder built
        // below, which starts at position 0.
        impl.maskingWindowIndex = 0;
        impl.maskingPeriodIndex = 0;
        impl.maskingWindowPositionMs = 0;
        MediaSource.MediaPeriodId mediaId = impl.playbackInfo.getDummyFirstMediaPeriodId(impl.shuffleModeEnabled, impl.window);

        // The placeholder has Timeline.EMPTY, content position -9223372036854775807
        // (Long.MIN_VALUE + 1, ExoPlayer's C.TIME_UNSET) and playback state 2
        // (Player.STATE_BUFFERING), not loading. It uses the same dummy period as both the playing
        // and the loading period.
        PlaybackInfo info = new PlaybackInfo(Timeline.EMPTY, null, mediaId, 0, -9223372036854775807L, 2, false, TrackGroupArray.EMPTY, impl.emptyTrackSelectorResult, mediaId, 0, 0, 0);
        impl.hasPendingPrepare = true;
        impl.pendingOperationAcks += 1;
        // sendToTarget only queues message 0, with both integer arguments 1 and the source as its
        // object, so the internal player prepares on its own handler thread after this method
        // moves on.
        impl.internalPlayer.handler.handler.obtainMessage(0, 1, 1, mediaSource).sendToTarget();
        impl.updatePlaybackInfo(info, false, 4, 1, false, false);
        player.verifyApplicationThread();
        int playbackState = impl.playbackInfo.playbackState;
        // Unlike the earlier call this passes true, so playback starts once ready. Focus is
        // requested unless the manager has no AudioManager or the state just read is 1.
        player.updatePlayWhenReady(true, (manager.audioManager == null || playbackState == 1) ? 1 : manager.requestAudioFocus());

        // Locks the requested orientation to the display's current rotation, so the screen stops
        // following the sensor during playback; a display at ROTATION_90 gets
        // SCREEN_ORIENTATION_LANDSCAPE.
        int rotation = ((WindowManager) Objects.requireNonNull(getActivity()).getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
        switch (rotation) {
            case Surface.ROTATION_0:
                Log.e("portrait", "=" + rotation);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Surface.ROTATION_90:

                Log.e("landscape", "=" + rotation);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                break;
            case Surface.ROTATION_180:

                Log.e("reverse portrait", "=" + rotation);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            // ROTATION_270 and any unexpected value both request reverse landscape; only the
            // default branch logs.
            case Surface.ROTATION_270:

                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            default:
                Log.e("reverse landscape", "=" + rotation);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
        }

        // Copies the new player's own volume for MuteClickListener to restore; this runs on every
        // resume.
        savedVolume=  player.audioVolume;
        // onTouch dereferences this field, so touches must not arrive before onResume() has run.
        gestureDetector = new GestureDetectorCompat(getActivity(), this);
    }

    /**
     * The player field is null from the end of this method until the next onResume().
     */
    @Override
    public void onPause() {
        super.onPause();
        // The view is detached first; the player it held is released in the steps below.
        playerView.setPlayer(null);
        // Release the player and its resources.
        AudioFocusManager manager = player.audioFocusManager;
        // Focus is abandoned only when the focus manager has an AudioManager, the same check
        // onResume makes before requesting it.
        if (manager.audioManager != null) {
            manager.abandonAudioFocus(true);
        }
        // Releases the internal ExoPlayerImpl; the surface, source listener and bandwidth listener
        // held by the SimpleExoPlayer wrapper are cleared after it.
        player.player.release();
        player.removeSurfaceCallbacks();
        Surface surface = player.surface;
        if (surface != null) {
            // The surface is released only when player.ownsSurface is set; otherwise the reference
            // is simply dropped.
            if (player.ownsSurface) {
                surface.release();
            }
            player.surface = null;
        }
        MediaSource source = player.mediaSource;
        // Unregisters the analytics collector that onResume attached to the source, then drops the
        // source.
        if (source != null) {
            ((BaseMediaSource) source).removeEventListener(player.analyticsCollector);
            player.mediaSource = null;
        }
        ((DefaultBandwidthMeter) player.bandwidthMeter).eventDispatcher.removeListener(player.analyticsCollector);
        player.currentCues = Collections.emptyList();
        // From here until onResume runs again, MuteClickListener and any other reader of player
        // hit null.
        player = null;
    }

    /**
     * Static entry used by BackClickListener; it has the same effect as calling handleBackPress on
     * the given fragment.
     */
    public static void triggerBackPress(VideoPlayerFragment playerFragment) {
        playerFragment.handleBackPress();
    }

    /**
     * popBackStack() runs only when the back stack has at least one entry; otherwise the method
     * just logs.
     */
    public final void handleBackPress() {
        // getFragmentManager() is null while the fragment is not attached, so this must run while
        // attached.
        int backStackEntryCount = getFragmentManager().getBackStackEntryCount();

        if (backStackEntryCount == 0) {
            Log.e("1","1");

        } else {
            int currentCount = getFragmentManager().getBackStackEntryCount();

            if (currentCount <= 0) {
                Log.e("back","press");


            } else {
                // popBackStack only enqueues the pop; the manager removes the fragment later, not
                // before this method returns.
                getFragmentManager().popBackStack();

                Log.e(">","1");
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event goes to the detector and true is returned, so gesView consumes the whole
        // touch stream.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves adding the view to the container to the
        // fragment manager.
        View view=inflater.inflate(R.layout.fragment_exo_video_player, container, false);
        playerView = view.findViewById(R.id.playerview);
        nameText= view.findViewById(R.id.textname);
        backButton= view.findViewById(R.id.back);
        volumeImage= view.findViewById(R.id.vol_image);
        // The arguments must carry "path" and "filename", as VideoAdListener supplies. A fragment
        // created without arguments throws here, and a missing "path" leaves mediaPath null for
        // onResume.
        mediaPath = getArguments().getString("path");
        orientationButton = view.findViewById(R.id.orientation);
        muteButton= view.findViewById(R.id.mute_unmute);

        volumeSlider= view.findViewById(R.id.volume_slider);
        volumeIcon=view.findViewById(R.id.volIcon);
        volumeSliderContainer = view.findViewById(R.id.volume_slider_container);
        volumePercentText= view.findViewById(R.id.vol_perc_center_text);
        volumeCenterText = view.findViewById(R.id.vol_center_text);

        nameText.setText(getArguments().getString("filename"));

        backButton.setOnClickListener(new BackClickListener(this));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // onScroll uses this height as the scale of a volume swipe.
        screenHeight = displayMetrics.heightPixels;
        View gesView= view.findViewById(R.id.gesview);
        gesView.setOnTouchListener(this);

        orientationButton.setOnClickListener(new OrientationClickListener(this));

        muteButton.setOnClickListener(new MuteClickListener(this));
        audioManager = (AudioManager) Objects.requireNonNull(getActivity()).getSystemService(Context.AUDIO_SERVICE);

        // This logs the field before onResume sets it for this view; on first creation it is 0.0.
        Log.e("Current","Volume ="+savedVolume);
        return view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Each swipe starts from the volume at its touch down; onScroll measures from there.
        startVolume=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.e("Scroll"," Fling");
        // Only a fling hides the centre text and slider; volumeSliderContainer stays as onScroll
        // left it.
        volumeCenterText.setVisibility(View.INVISIBLE);
        volumeSlider.setVisibility(View.INVISIBLE);

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        float y1 = e1.getY();
        float y2 = e2.getY();
        // Offsets are measured from the down event e1, not from distanceX and distanceY, so each
        // call recomputes the volume from startVolume instead of adding steps.
        float distanceYCalc = y2 - y1;
        float distanceXFLat = e2.getX() - e1.getX();
        // A mostly horizontal drag only logs its direction; equal offsets go to the vertical
        // branch.
        if (Math.abs(distanceXFLat) > Math.abs(distanceYCalc)) {

            if (distanceXFLat > 0)
                Log.e("Swipe", "Right");
            else {
                Log.e("Swipe", "Left");

            }

        } else {

            volumeCenterText.setVisibility(View.VISIBLE);
            volumeSlider.setVisibility(View.VISIBLE);
            // Four screen heights of travel span the whole volume range. With screenHeight 2000
            // and maxVolume 15, percV is 15 / 8000 = 0.001875. Dragging up 800 px makes
            // distanceYCalc -800 and volP -1.5, which the int cast truncates to -1.
            int screenSlide = (screenHeight * 4);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            double percV = (double) maxVolume / screenSlide;

            double volP = (percV * distanceYCalc);
            int volP2 = (int) volP;


            // Dragging up lowers y, so volP2 is negative and the volume rises: startVolume 7 and
            // volP2 -1 give 8. Values above maxVolume are capped and any value below 1 becomes 0.
            int currentVolume = startVolume - volP2;
            if (currentVolume > maxVolume) {
                currentVolume = maxVolume;
            } else if (currentVolume < 1) {
                currentVolume = 0;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            // Volume 8 of 15 gives 53.33 percent, which Math.ceil turns into 54. Only volume 0
            // yields a percentage below 1, so the mute icons show exactly at zero.
            double percCalculation = ((double) currentVolume / (double) maxVolume) * 100;
            double percF = Math.ceil(percCalculation);
            Log.e("Swipe", "Bottom" + (int) percF);

            volumePercentText.setText(" " + (int) percF);

            if (percF < 1) {

                volumeIcon.setImageResource(R.drawable.hplib_volume_mute);
                volumeImage.setImageResource(R.drawable.hplib_volume_mute);
                volumePercentText.setVisibility(View.GONE);

            } else if (percF >= 1) {
                volumeIcon.setImageResource(R.drawable.hplib_volume);
                volumeImage.setImageResource(R.drawable.hplib_volume);
                volumePercentText.setVisibility(View.VISIBLE);

            }
            volumeSliderContainer.setVisibility(View.VISIBLE);
            volumeSlider.setProgress((int) percF);
        }
        // True is returned for horizontal drags too, though they change nothing.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }
}
