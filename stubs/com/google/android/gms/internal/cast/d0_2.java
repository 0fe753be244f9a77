package com.google.android.gms.internal.cast;

import android.text.format.DateUtils;
import android.widget.TextView;

import castui.UIController;

import com.google.android.gms.cast.MediaInfo;

import media.RemoteMediaClient;

/** Stand-in for the Cast SDK's renamed duration text binding: the duration as elapsed time, or the text when unknown. */
public final class d0_2 extends UIController {
    public final TextView view;
    public final String invalidText;

    public d0_2(TextView view, String invalidText) {
        this.view = view;
        this.invalidText = invalidText;
    }

    @Override
    public void update(RemoteMediaClient client) {
        MediaInfo info = client != null ? client.getMediaInfo() : null;
        view.setText(info != null && info.streamDuration >= 0
                ? DateUtils.formatElapsedTime(info.streamDuration / 1000) : invalidText);
    }
}
