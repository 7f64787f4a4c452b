// Stand-in for the media player engine (its analytics listener and factory).
package com.google.android.exoplayer2.analytics;

public class AnalyticsCollector {
    public void resetForNewMediaSource() {
    }

    public static class Factory {
    }
}
