/*
 * Opens the video player once an ad closes. onAdClosed reuses the fragment tagged "myFragmentTag"
 * if the activity already has one. Otherwise it adds a new VideoPlayerFragment to R.id.frame with
 * the file's path and name as arguments. Both fields are fixed at construction, so each listener
 * serves one file.
 */
package app.player;

import android.support.v4.app.FragmentTransaction;

import android.os.Bundle;
import android.util.Log;

import app.player.ui.VideoPlayerFragment;

import com.google.android.gms.ads.AdListener;
import com.video.player.MainActivity;
import com.video.player.viral.aqua.techverx.R;

import java.io.File;

public class VideoAdListener extends AdListener {
    public final MainActivity activity;

    public final String filePath;

    public VideoAdListener(MainActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onAdClosed() {
        Log.e("TAG", "Ad Closed.");

        Bundle bundle = new Bundle();
        // The manager is stored in MainActivity's static field before use, so later code reading
        // that field sees this activity's manager.
        MainActivity.fragmentManager = activity.getSupportFragmentManager();
        activity.videoFragment= (VideoPlayerFragment) MainActivity.fragmentManager.findFragmentByTag("myFragmentTag");
        // The name is the last path segment, for example "/sdcard/Movies/clip.mp4" gives
        // "clip.mp4".
        String name = new File(filePath).getName();
        if (name == null) {
            name = "Could Not Get File Name";
        }
        bundle.putString("path", filePath);
        Log.e("Name", " = " + name);
        bundle.putString("filename", name);
        // When a fragment with the tag already exists, nothing is added and the bundle goes
        // unused, so that player keeps the path it was created with.
        if(activity.videoFragment==null) {
            FragmentTransaction ft = MainActivity.fragmentManager.beginTransaction();
            activity.videoFragment = new VideoPlayerFragment();
            activity.videoFragment.setArguments(bundle);
            // Adding to the back stack gives handleBackPress an entry to pop, since it pops only
            // when the count is above zero.
            ft.addToBackStack("tag");
            ft.add(R.id.frame, activity.videoFragment, "myFragmentTag");
            ft.commit();
        }
    }

}
