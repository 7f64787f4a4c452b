/*
 * Robolectric tests with two parts. The first seeds one video with a fake frame and waits for the
 * gallery's first row to swap its ThumbnailDrawable for the cached bitmap. It then checks how
 * cancelPotentialWork treats a task already bound to that view. The second checks formatSize at
 * the KB, MB and GB boundaries.
 */
package app.thumbnail.loader;

import static org.junit.Assert.*;

import app.util.Utils;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import app.TestApp;
import com.video.player.MainActivity;
import com.video.player.utils.thumbnailutils.CustomImageView;
import com.video.player.viral.aqua.techverx.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailTest {
    @Test
    public void thumbnailReachesCacheAndRowAndStaleTaskIsCancelled() throws Exception {
        String path = "/sdcard/thumb.mp4";
        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(path, -1, frame);
        TestApp.mediaStore();
        TestApp.addVideo(path, 1, 1000, 4, 4, 1);
        MainActivity activity = TestApp.launch();
        RecyclerView rv = activity.findViewById(R.id.recyclerViewGallery);
        CustomImageView view = rv.getChildAt(0).findViewById(R.id.imageViewThumbnail);
        // Up to 500 rounds 10 ms apart, about five seconds; idling each round lets the finished
        // task's result reach the view, and the loop stops once the drawable changes.
        for (int i = 0; i < 500 && view.getDrawable() instanceof ThumbnailDrawable; i++) {
            Thread.sleep(10);
            TestApp.idle();
        }
        Bitmap thumb = ThumbnailCache.getInstance().bitmapCache.get(path);
        assertTrue(frame.sameAs(thumb));
        // Same instance, not just equal pixels, so the row shows the cached bitmap itself.
        assertSame(thumb, ((BitmapDrawable) view.getDrawable()).getBitmap());

        ThumbnailTask task = new ThumbnailTask(view, activity.getContentResolver(), path);
        view.setImageDrawable(new ThumbnailDrawable(activity.getResources(), frame, task));
        task.execute("7", path).get();
        // The bound task was started with "7": the same id returns false, while a different id
        // returns true and leaves the task cancelled.
        assertFalse(Utils.cancelPotentialWork(7, view));
        assertTrue(Utils.cancelPotentialWork(8, view));
        assertTrue(task.isCancelled());
        // The finished task's result is only delivered by this idle; the task is cancelled by
        // then, and the drawable is not replaced.
        TestApp.idle();
        assertTrue(view.getDrawable() instanceof ThumbnailDrawable);
    }

    @Test
    public void sizeTextAtUnitEdges() {
        // 1048575 bytes is 1023.999 KB, which rounds to 1024.00 KB, so MB starts only at 1048576;
        // 1073741823 likewise shows 1024.00 MB until GB at 1073741824.
        assertEquals("0.50 KB|1024.00 KB|1.00 MB|1024.00 MB|1.00 GB", Utils.formatSize("512") + "|" + Utils.formatSize("1048575") + "|"
                + Utils.formatSize("1048576") + "|" + Utils.formatSize("1073741823") + "|" + Utils.formatSize("1073741824"));
    }
}
