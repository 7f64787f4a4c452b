// Stand-in for the media player engine (its utilities).
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Looper;

public class Util {
    public static Looper getLooper() {
        // Always main, not the caller's looper.
        return Looper.getMainLooper();
    }

    public static String getUserAgent(Context context, String applicationName) {
        return applicationName;
    }
}
