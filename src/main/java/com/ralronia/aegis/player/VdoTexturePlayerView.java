/*
 * A plain frame layout that only carries a reference to the engine player whose picture the
 * scrubbing preview shows.
 */
package com.ralronia.aegis.player;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.media3.common.BasePlayer;

/** The scrubbing preview's player view; player is the engine player it shows. */
public class VdoTexturePlayerView extends FrameLayout {
    public BasePlayer player;

    public VdoTexturePlayerView(Context context) {
        super(context);
    }
}
