/*
 * Keeps one process-wide LRU of video frames keyed by file path; getInstance creates it lazily
 * under the class lock, and ThumbnailTask adds each frame it makes.
 */
package app.thumbnail.loader;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Video thumbnails made so far, keyed by file path.
 */
public class ThumbnailCache {
    public static ThumbnailCache instance;
    // Keeps the 100 most recently used thumbnails.
    public LruCache<String, Bitmap> bitmapCache = new LruCache<>(100);

    public static synchronized ThumbnailCache getInstance() {
        if (instance == null) {
            instance = new ThumbnailCache();
        }
        return instance;
    }
}
