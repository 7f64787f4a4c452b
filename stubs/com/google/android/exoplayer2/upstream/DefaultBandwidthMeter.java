// Stand-in for the media player engine (its bandwidth meter).
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter {
    public final EventDispatcher eventDispatcher = new EventDispatcher();

    public static class EventDispatcher {
        public void removeListener(Object listener) {
        }
    }
}
