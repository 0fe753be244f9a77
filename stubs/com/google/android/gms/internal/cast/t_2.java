package com.google.android.gms.internal.cast;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

import castui.SeekController;
import castui.UIController;

import media.RemoteMediaClient;

/** Stand-in for the Cast SDK's renamed seek bar binding: the bar runs to the duration and sits at the position. */
public final class t_2 extends UIController {
    public final CastSeekBar bar;
    public final SeekController progress;

    public t_2(CastSeekBar bar, SeekController progress) {
        this.bar = bar;
        this.progress = progress;
        progress.positionUpdaters.add(this);
    }

    @Override
    public void update(RemoteMediaClient client) {
        MediaInfo info = client != null ? client.getMediaInfo() : null;
        long duration = info != null ? info.streamDuration : 0;
        bar.setMax((int) Math.max(0, duration));
        bar.setProgress((int) progress.getPosition());
    }
}
