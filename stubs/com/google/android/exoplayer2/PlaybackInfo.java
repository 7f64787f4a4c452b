// Stand-in for the media player engine (its playback state).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;

public class PlaybackInfo {
    public final int playbackState;

    public PlaybackInfo(Timeline timeline, Object manifest, MediaSource.MediaPeriodId periodId, long startPositionUs, long contentPositionUs, int playbackState, boolean isLoading, TrackGroupArray trackGroups, Object trackSelectorResult, MediaSource.MediaPeriodId loadingMediaPeriodId, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs) {
        // Only playbackState is kept; ExoPlayer's PlaybackInfo keeps every argument as a field.
        this.playbackState = playbackState;
    }

    public MediaSource.MediaPeriodId getDummyFirstMediaPeriodId(boolean shuffleModeEnabled, Object window) {
        return new MediaSource.MediaPeriodId();
    }
}
