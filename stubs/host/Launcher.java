/*
 * Runs MainActivity under Robolectric as a JUnit test started from main, which passes the media
 * folder and the output folder as system properties and exits with 1 on any failure. The test
 * fills the media provider from the folder, grants storage permission, then idles the main looper
 * for up to 200 rounds of 50 ms until folderData is set. It then expands every folder group,
 * prints each list row's texts, indenting child rows further, and draws the window to screen.png.
 */
package host;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.video.player.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device and its launcher: Robolectric hosts the app, the media store holds the
 * files of the folder named on the command line, storage permission is granted as a user would,
 * MainActivity starts, and what its screen shows is printed and drawn to screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    public static void main(String[] args) {
        System.setProperty("launcher.media", args[0]);
        System.setProperty("launcher.out", args[1]);
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MediaStoreProvider.fill(application.getContentResolver(), new File(System.getProperty("launcher.media")));
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.folderData == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView folders = activity.folderFragment.folderTabView.listView;
        for (int group = 0; group < folders.getExpandableListAdapter().getGroupCount(); group++) {
            folders.expandGroup(group);
        }
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        print(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("launcher.out"), "screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to " + png);
    }

    public static void print(View view) {
        if (view instanceof RecyclerView || view instanceof ExpandableListView) {
            ViewGroup list = (ViewGroup) view;
            System.out.println(view instanceof RecyclerView ? "Video list:" : "Folders:");
            for (int i = 0; i < list.getChildCount(); i++) {
                boolean child = view instanceof ExpandableListView && ExpandableListView.getPackedPositionType(
                        ((ExpandableListView) view).getExpandableListPosition(((ExpandableListView) view).getFirstVisiblePosition() + i))
                        == ExpandableListView.PACKED_POSITION_TYPE_CHILD;
                System.out.println((child ? "    " : "  ") + texts(list.getChildAt(i)));
            }
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String childText = texts(((ViewGroup) view).getChildAt(i));
            if (!childText.isEmpty()) {
                text.append(text.length() > 0 ? " | " : "").append(childText);
            }
        }
        return text.toString();
    }
}
