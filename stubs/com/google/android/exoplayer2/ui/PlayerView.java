// Stand-in for the media player engine's view; it draws nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.c.b.a.K;

public class PlayerView extends FrameLayout {
    public K player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(K player) {
        this.player = player;
    }
}
