package com.google.android.gms.internal.cast;

import android.text.format.DateUtils;
import android.widget.TextView;

import castui.UIController;

import media.RemoteMediaClient;

/** Stand-in for the Cast SDK's renamed position text binding: the position as elapsed time, or the text for no media. */
public final class e0_2 extends UIController {
    public final TextView view;
    public final String invalidText;

    public e0_2(TextView view, String invalidText) {
        this.view = view;
        this.invalidText = invalidText;
    }

    @Override
    public void update(RemoteMediaClient client) {
        view.setText(client != null && client.getMediaInfo() != null
                ? DateUtils.formatElapsedTime(client.c() / 1000) : invalidText);
    }
}
