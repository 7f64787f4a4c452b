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
import android.os.Handler;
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

import c.c.b.a.K;
import c.c.b.a.M;
import c.c.b.a.b.m;
import c.c.b.a.e.e_2;
import c.c.b.a.h.B;
import c.c.b.a.h.p;
import c.c.b.a.h.r;
import c.c.b.a.i_2;
import c.c.b.a.l.o;
import c.c.b.a.l.q;
import c.c.b.a.l.t;
import c.c.b.a.m.D;
import c.c.b.a.n_2;
import c.c.b.a.z;

import com.google.android.exoplayer2.ui.PlayerView;
import com.video.player.viral.aqua.techverx.R;

import java.util.Collections;
import java.util.Objects;

/**
 * Plays the file named by the "path" argument and shows the "filename" argument. Vertical swipes
 * on the gesture view change the music stream volume.
 */
public class VideoPlayerFragment extends Fragment implements Marker, GestureDetector.OnGestureListener, View.OnTouchListener {
    public PlayerView playerView;
    public K player;
    public String mediaPath;
    public TextView nameText;
    public ImageView backButton, volumeIcon, volumeImage;
    public ImageButton orientationButton,muteButton;
    /**
     * Starts true, matching the toggle logic in MuteClickListener.
     */
    public boolean muted = true;
    /**
     * Filled from the new player in onResume() and used by MuteClickListener to restore the level.
     */
    public float savedVolume ;
    public LinearLayout  volumeCenterText, volumeSliderContainer;
    public TextView volumePercentText;
    public ProgressBar volumeSlider;
    public int startVolume, screenHeight;
    public AudioManager audioManager;
    public GestureDetectorCompat gestureDetector;

    public VideoPlayerFragment() {
        Boolean.valueOf(false);
        Boolean.valueOf(false);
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
        c.c.b.a.j.d defaultTrackSelector = new c.c.b.a.j.d();
        i_2 defaultRenderersFactory = new i_2(activity);
        c.c.b.a.g_2 defaultLoadControl = new c.c.b.a.g_2();
        Looper looper = D.a();
        c.c.b.a.a.a_2.a_3 analyticsCollector = new c.c.b.a.a.a_2.a_3();
        c.c.b.a.l.e bandwidthMeter = Utils.getBandwidthMeter();
        player = new K(activity, defaultRenderersFactory, defaultTrackSelector, defaultLoadControl, null, bandwidthMeter, analyticsCollector, looper);
        playerView.setPlayer(player);
        q dataSourceFactory = new q(Objects.requireNonNull(getActivity()), D.a(getActivity(), "VideoPlayer4k"));
        t extractorsFactory = new t();
        // mediaPath is read from the arguments when the view is created, so the view must exist
        // before this runs.
        Uri mp4VideoUri = Uri.parse(mediaPath);
        c.c.b.a.h.k mediaSource = new p(mp4VideoUri, dataSourceFactory, new e_2(), extractorsFactory, null, 1048576, null, null);
        K ep = player;
        ep.e();
        // Detach the previously prepared source, if any, before preparing the new one.
        r previousSource = ep.w;
        if (previousSource != null) {
            ((c.c.b.a.h.k) previousSource).a(ep.m);
            ep.m.g();
        }
        ep.w = mediaSource;
        Handler handler = ep.d;
        mediaSource.b.a(handler, ep.m);
        m manager = ep.n_3;
        boolean ready = ep.y();
        int i = manager.a_5 == null ? 1 : ready ? manager.a() : -1;
        ep.a(ep.y(), i);
        n_2 impl = ep.c_4;
        impl.s = null;
        impl.u = 0;
        impl.v = 0;
        impl.w = 0;
        r.a_2 mediaId = impl.t.a(impl.n_3, impl.a_5);
        r.a_2 mediaIdCopy = mediaId;

        z info = new z(M.a_5, null, mediaId, 0, -9223372036854775807L, 2, false, B.a, impl.b, mediaIdCopy, 0, 0, 0);
        impl.p = true;
        impl.o += 1;
        impl.f.g.a.obtainMessage(0, 1, 1, mediaSource).sendToTarget();
        impl.a(info, false, 4, 1, false, false);
        K ep1 = player;
        ep1.e();
        m manager1 = ep1.n_3;
        ep1.e();
        int playbackState = ep1.c_4.t.g;


        ep1.a(true, (manager1.a_5 == null || playbackState == 1) ? 1 : manager1.a());

        // Locks the requested orientation to the current display rotation: 0 gives portrait, 90
        // landscape, 180 reverse portrait, and 270 or any other value reverse landscape. Later
        // device rotation no longer turns the activity until the orientation button is used.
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
            case Surface.ROTATION_270:

                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            default:
                Log.e("reverse landscape", "=" + rotation);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
        }

        // Captured right after the player is built, so unmuting restores the level the player
        // started with.
        savedVolume=  player.v;
        // onTouch dereferences this field, so touches must not arrive before onResume() has run.
        gestureDetector = new GestureDetectorCompat(getActivity(), this);
    }

    /**
     * The player field is null from the end of this method until the next onResume().
     */
    @Override
    public void onPause() {
        super.onPause();
        // The view is detached first so that it no longer points at the player being released.
        playerView.setPlayer(null);
        // Release the player and its resources.
        K ep = player;
        m manager = ep.n_3;
        if (manager.a_5 != null) {
            manager.a(true);
        }
        ep.c_4.c();
        ep.c();
        Surface surface = ep.o;
        if (surface != null) {
            // The surface is released only when ep.p is set; otherwise the reference is simply
            // dropped.
            if (ep.p) {
                surface.release();
            }
            ep.o = null;
        }
        r source = ep.w;
        if (source != null) {
            ((c.c.b.a.h.k) source).a(ep.m);
            ep.w = null;
        }
        c.c.b.a.l.e meter = ep.l;
        ((o) meter).f.a(ep.m);
        ep.x = Collections.emptyList();
        player = null;
    }

    public static void triggerBackPress(VideoPlayerFragment playerFragment) {
        playerFragment.handleBackPress();
    }

    /**
     * popBackStack() runs only when the back stack has at least one entry; otherwise the method
     * just logs.
     */
    public final void handleBackPress() {
        int backStackEntryCount = getFragmentManager().getBackStackEntryCount();

        if (backStackEntryCount == 0) {
            Log.e("1","1");

        } else {
            int currentCount = getFragmentManager().getBackStackEntryCount();

            if (currentCount <= 0) {
                Log.e("back","press");


            } else {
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
        // Returns true whatever the detector reports, so the gesture view consumes every touch.
        if (gestureDetector.onTouchEvent(event)) {

        }
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_exo_video_player, container, false);
        playerView = view.findViewById(R.id.playerview);
        nameText= view.findViewById(R.id.textname);
        backButton= view.findViewById(R.id.back);
        volumeImage= view.findViewById(R.id.vol_image);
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
        // Captured once when the view is made; onScroll uses it to scale swipes.
        screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        View gesView= view.findViewById(R.id.gesview);
        gesView.setOnTouchListener(this);

        orientationButton.setOnClickListener(new OrientationClickListener(this));

        muteButton.setOnClickListener(new MuteClickListener(this));
        audioManager = (AudioManager) Objects.requireNonNull(getActivity()).getSystemService(Context.AUDIO_SERVICE);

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
        // Hides the text and slider shown by onScroll; the slider container stays visible.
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

        Math.round(distanceY);
        Math.round(distanceX);
        float y1 = e1.getY();
        float y2 = e2.getY();
        float distanceYCalc = y2 - y1;
        float distanceXFLat = e2.getX() - e1.getX();
        if (Math.abs(distanceXFLat) > Math.abs(distanceYCalc)) {

            if (distanceXFLat > 0)
                Log.e("Swipe", "Right");
            else {
                Log.e("Swipe", "Left");

            }

        } else {

            volumeCenterText.setVisibility(View.VISIBLE);
            volumeSlider.setVisibility(View.VISIBLE);
            // The full volume range spans four screen heights. With a height of 2000 and a max of
            // 15, a step is 15 / 8000 = 0.001875 per pixel, so moving 800 px down gives 1.5, which
            // becomes 1 step quieter. Moving up is negative and raises the volume.
            int screenSlide = (screenHeight * 4);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            double percV = (double) maxVolume / screenSlide;

            double volP = (percV * distanceYCalc);
            int volP2 = (int) volP;


            int currentVolume = startVolume - volP2;
            // The result is clamped to the range 0 to maxVolume.
            if (currentVolume > maxVolume) {
                currentVolume = maxVolume;
            } else if (currentVolume < 1) {
                currentVolume = 0;
            }
            // FLAG_REMOVE_SOUND_AND_VIBRATE keeps each change from playing a sound or vibrating.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            // Rounded up, so 7 of 15 gives 46.67, which becomes 47. Any volume above 0 shows at
            // least 1.
            double percCalculation = ((double) currentVolume / (double) maxVolume) * 100;
            double percF = Math.ceil(percCalculation);
            Log.e("Swipe", "Bottom" + (int) percF);

            volumePercentText.setText(" " + (int) percF);

            // Because of the ceil above, the mute icon appears only at volume 0.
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
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }
}
