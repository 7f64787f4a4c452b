// Stand-in for the media player engine (its load control).
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
