/*
 * Plain ImageView subclass with only the layout-inflation constructor; the thumbnail code tells
 * its pending work apart by the drawable it shows.
 */
package com.video.player.utils.thumbnailutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The thumbnail view of the folder and video list rows.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
