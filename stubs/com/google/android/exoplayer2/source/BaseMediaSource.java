// Stand-in for the media player engine (a media source base).
package com.google.android.exoplayer2.source;

import android.os.Handler;

public class BaseMediaSource implements MediaSource {
    public final EventDispatcher eventDispatcher = new EventDispatcher();

    public void removeEventListener(Object eventListener) {
    }

    public static class EventDispatcher {
        /**
         * Ignores both arguments; ExoPlayer's dispatcher keeps the listener.
         */
        public void addEventListener(Handler handler, Object eventListener) {
        }
    }
}
