// Stand-in for the media player engine (its player); state only, nothing decodes.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioFocusManager;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

import java.util.List;

public class SimpleExoPlayer {
    public MediaSource mediaSource;
    public final AnalyticsCollector analyticsCollector = new AnalyticsCollector();
    public final Handler eventHandler;
    public final AudioFocusManager audioFocusManager = new AudioFocusManager();
    public final ExoPlayerImpl player = new ExoPlayerImpl();
    public Surface surface;
    public boolean ownsSurface;
    public final BandwidthMeter bandwidthMeter;
    public List<Object> currentCues;
    public float audioVolume = 1f;
    public boolean playWhenReady;

    public SimpleExoPlayer(Context context, DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector, DefaultLoadControl loadControl, Object drmSessionManager, BandwidthMeter bandwidthMeter, AnalyticsCollector.Factory analyticsCollectorFactory, Looper looper) {
        eventHandler = new Handler(looper);
        this.bandwidthMeter = bandwidthMeter;
    }

    public void verifyApplicationThread() {
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Only records the flag; ExoPlayer's method also passes it on to the internal player.
     */
    public void updatePlayWhenReady(boolean playWhenReady, int playerCommand) {
        this.playWhenReady = playWhenReady;
    }

    public void removeSurfaceCallbacks() {
    }

    /**
     * Only stores it; ExoPlayer also sends the volume to its audio renderers.
     */
    public void setVolume(float audioVolume) {
        this.audioVolume = audioVolume;
    }
}
