// Stand-in for the media player engine (its playback thread, here the main looper).
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

public class ExoPlayerImplInternal {
    /** The media source the last prepare message (what 0) carried. */
    public Object source;
    public final HandlerWrapper handler = new HandlerWrapper();

    public class HandlerWrapper {
        /**
         * Keeps every message's obj whatever its what, unlike ExoPlayer.
         */
        public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            source = msg.obj;
            return true;
        });
    }
}
