// Stand-in for the media player engine (its track selector).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
