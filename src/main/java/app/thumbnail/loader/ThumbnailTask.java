/*
 * Extracts one frame from a video file on a background thread and stores it in ThumbnailCache
 * under the file path. On the main thread it sets the frame on the image view, but only if that
 * view still shows this task's ThumbnailDrawable. The id passed as the first execute argument is
 * recorded so that Utils.cancelPotentialWork can tell whether a view's pending task is for the
 * same media.
 */
package app.thumbnail.loader;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.video.player.utils.thumbnailutils.CustomImageView;

/**
 * Makes a video's thumbnail off the main thread, run with the media id as text and the file path.
 */
public class ThumbnailTask extends AsyncTask<String, Void, Bitmap> {
    public CustomImageView imageView;
    public ContentResolver contentResolver;
    public String filePath;
    // The media id this task works for; Utils.cancelPotentialWork compares it.
    public long id;

    public ThumbnailTask(CustomImageView imageView, ContentResolver contentResolver, String filePath) {
        this.imageView = imageView;
        this.contentResolver = contentResolver;
        this.filePath = filePath;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // The id is set only once the task runs on the worker, so before that the field reads 0.
        id = Long.parseLong(params[0]);
        Bitmap bitmap;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // A negative time asks for any frame the platform finds representative.
            bitmap = retriever.getFrameAtTime(-1);
            retriever.release();
        } catch (Exception e) {
            // A file the platform can't read keeps the placeholder.
            return null;
        }
        if (bitmap != null) {
            ThumbnailCache.getInstance().bitmapCache.put(filePath, bitmap);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Only a view still showing this task's placeholder gets the thumbnail.
        Drawable drawable = imageView.getDrawable();
        if (bitmap != null && !isCancelled() && drawable instanceof ThumbnailDrawable
                && ((ThumbnailDrawable) drawable).getTask() == this) {
            // This replaces the ThumbnailDrawable, so cancelPotentialWork afterwards finds no task
            // on the view and allows a new one.
            imageView.setImageBitmap(bitmap);
        }
    }
}
