// Stand-in for the media player engine (a bandwidth meter).
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
