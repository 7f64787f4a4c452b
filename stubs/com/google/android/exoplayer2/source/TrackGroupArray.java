// Stand-in for the media player engine (an empty track list).
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
}
