// Stand-in for the media player engine (its audio focus).
package com.google.android.exoplayer2.audio;

public class AudioFocusManager {
    public Object audioManager;

    public int requestAudioFocus() {
        return 1;
    }

    public void abandonAudioFocus(boolean forceAbandon) {
    }
}
