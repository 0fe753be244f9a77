package com.ralronia.aegis.player;

import android.content.Context;
import android.widget.FrameLayout;

/** The scrubbing preview's player view; player is the engine player it shows. */
public class VdoTexturePlayerView extends FrameLayout {
    public j1.i_2 player;

    public VdoTexturePlayerView(Context context) {
        super(context);
    }
}
