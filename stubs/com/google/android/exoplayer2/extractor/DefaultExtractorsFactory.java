// Stand-in for the media player engine (its extractors).
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
