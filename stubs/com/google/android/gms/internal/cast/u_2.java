package com.google.android.gms.internal.cast;

import android.content.Context;
import android.view.View;

import castui.UIController;

import com.google.android.gms.cast.MediaInfo;

import media.RemoteMediaClient;

/** Stand-in for the Cast SDK's renamed captions button binding: enabled when the media has tracks. */
public final class u_2 extends UIController {
    public final Context context;
    public final View view;

    public u_2(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void update(RemoteMediaClient client) {
        MediaInfo info = client != null ? client.getMediaInfo() : null;
        view.setEnabled(info != null && info.mediaTracks != null && !info.mediaTracks.isEmpty());
    }
}
