// Stand-in for the media player engine (an empty timeline).
package com.google.android.exoplayer2;

public class Timeline {
    public static final Timeline EMPTY = new Timeline();
}
