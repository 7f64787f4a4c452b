/*
 * Placeholder drawable that remembers the ThumbnailTask meant to replace it, so a reused image
 * view can tell which pending work it is showing.
 */
package app.thumbnail.loader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * Shows the placeholder while its task makes the thumbnail; Utils.cancelPotentialWork reads the
 * task back.
 */
public class ThumbnailDrawable extends BitmapDrawable {
    /**
     * Weak, so the drawable doesn't keep the task from being collected; getTask then returns null.
     */
    public WeakReference<ThumbnailTask> taskReference;

    public ThumbnailDrawable(Resources resources, Bitmap placeholder, ThumbnailTask task) {
        super(resources, placeholder);
        taskReference = new WeakReference<>(task);
    }

    public ThumbnailTask getTask() {
        return taskReference.get();
    }
}
