/*
 * Opens the player for the chosen video once an ad is dismissed. On close it looks the player up
 * by tag in the list fragment's static fragment manager. Only if none is found does it create one
 * with the video's path and title as arguments, adding it to the frame on the back stack.
 */
package app.player.ui;

import android.support.v4.app.FragmentTransaction;

import android.os.Bundle;
import android.util.Log;

import app.model.VideoItem;

import com.google.android.gms.ads.AdListener;

import com.video.player.viral.aqua.techverx.R;

public class AdCloseListener extends AdListener {

    public final VideoListFragment fragment;
    public final VideoItem item;

    public AdCloseListener(VideoListFragment fragment, VideoItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onAdClosed() {
        Log.e("TAG","Ad Closed.");
        Bundle bundle = new Bundle();
        fragment.playerFragment = (VideoPlayerFragment)VideoListFragment.fragmentManager.findFragmentByTag("myFragmentTag");
        bundle.putString("path", item.path);
        bundle.putString("filename", item.title);
        // When a tagged player already exists, nothing is added and the new bundle goes unused, so
        // only one tagged player ever sits in the frame.
        if(fragment.playerFragment == null) {
            FragmentTransaction ft = VideoListFragment.fragmentManager.beginTransaction();
            fragment.playerFragment = new VideoPlayerFragment();
            fragment.playerFragment.setArguments(bundle);
            ft.addToBackStack("tag");
            ft.add(R.id.frame, fragment.playerFragment, "myFragmentTag");
            ft.commit();
        }
    }
}
