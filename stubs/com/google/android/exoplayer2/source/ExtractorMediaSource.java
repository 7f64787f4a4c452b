// Stand-in for the media player engine (the media source of a file).
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public class ExtractorMediaSource extends BaseMediaSource {
    public final Uri uri;

    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy, Object customCacheKey, int continueLoadingCheckIntervalBytes, Object tag, Object eventListener) {
        // Keeps only the uri; ExoPlayer's source also uses the factories it is given.
        this.uri = uri;
    }
}
