// Stand-in for the media player engine (its load error policy).
package com.google.android.exoplayer2.upstream;

public class DefaultLoadErrorHandlingPolicy {
}
