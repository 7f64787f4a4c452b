/*
 * Static helpers. formatSize turns a byte count given as text into KB, MB or GB text with two
 * decimals. cancelPotentialWork decides, from the ThumbnailDrawable on an image view, whether a
 * new ThumbnailTask is needed. getBandwidthMeter lazily creates one shared DefaultBandwidthMeter
 * under the class lock.
 */
package app.util;

import android.graphics.drawable.Drawable;

import app.thumbnail.loader.ThumbnailDrawable;
import app.thumbnail.loader.ThumbnailTask;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.video.player.utils.thumbnailutils.CustomImageView;

/**
 * The project's static helpers: size text, thumbnail work and the player's bandwidth meter.
 */
public final class Utils {
    public static DefaultBandwidthMeter bandwidthMeter;

    /**
     * Turns a byte count given as text into a short size text, e.g. "1536" gives "1.50 KB".
     */
    public static String formatSize(String bytes) {
        // Thresholds are binary: 1048576 gives "1.00 MB", 1048575 rounds to "1024.00 KB", and
        // anything under 1024, including 0, is fractional KB. Non-numeric text throws
        // NumberFormatException, and the default locale picks the decimal mark.
        double size = Double.parseDouble(bytes);
        if (size >= 1024 * 1024 * 1024) {
            return String.format("%.2f GB", size / (1024 * 1024 * 1024));
        }
        if (size >= 1024 * 1024) {
            return String.format("%.2f MB", size / (1024 * 1024));
        }
        return String.format("%.2f KB", size / 1024);
    }

    /**
     * Cancels the view's pending thumbnail task when it is for another id; false when the same id
     * is already on its way, so no new task is needed.
     */
    public static boolean cancelPotentialWork(long id, CustomImageView imageView) {
        ThumbnailTask task = null;
        // A null view, or one without a ThumbnailDrawable, has no pending task, so the answer is
        // true.
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        if (drawable instanceof ThumbnailDrawable) {
            task = ((ThumbnailDrawable) drawable).getTask();
        }
        if (task != null) {
            if (task.id == id) {
                return false;
            }
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the old frame
            // never reaches this view.
            task.cancel(true);
        }
        return true;
    }

    /**
     * The player engine's bandwidth meter, made once.
     */
    public static synchronized DefaultBandwidthMeter getBandwidthMeter() {
        if (bandwidthMeter == null) {
            bandwidthMeter = new DefaultBandwidthMeter();
        }
        return bandwidthMeter;
    }
}
