// Stand-in for the media player engine (its internal player).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;

public class ExoPlayerImpl {
    public Object playbackError, window, emptyTrackSelectorResult;
    public int maskingWindowIndex, maskingPeriodIndex, pendingOperationAcks;
    public long maskingWindowPositionMs;
    public boolean shuffleModeEnabled, hasPendingPrepare, released;
    public PlaybackInfo playbackInfo = new PlaybackInfo(Timeline.EMPTY, null, null, 0, 0, 1, false, TrackGroupArray.EMPTY, null, null, 0, 0, 0);
    public final ExoPlayerImplInternal internalPlayer = new ExoPlayerImplInternal();

    public void updatePlaybackInfo(PlaybackInfo playbackInfo, boolean positionDiscontinuity, int positionDiscontinuityReason, int timelineChangeReason, boolean seekProcessed, boolean playWhenReadyChanged) {
        // Only stores the info; ExoPlayer's own method also notifies player listeners of the
        // changes.
        this.playbackInfo = playbackInfo;
    }

    public void release() {
        released = true;
    }
}
