package com.google.android.gms.internal.cast;

import android.view.View;

import castui.SeekController;
import castui.UIController;

import media.RemoteMediaClient;

/** Stand-in for the Cast SDK's renamed skip button binding (direction 0 forward, 1 back): enabled while media is loaded. */
public final class v_2 extends UIController {
    public final View view;
    public final SeekController progress;
    public final int direction;

    public v_2(View view, SeekController progress, int direction) {
        this.view = view;
        this.progress = progress;
        this.direction = direction;
    }

    @Override
    public void update(RemoteMediaClient client) {
        view.setEnabled(client != null && client.getMediaInfo() != null);
    }
}
