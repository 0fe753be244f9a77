package com.google.android.gms.internal.cast;

import android.widget.TextView;

import castui.UIController;

import com.google.android.gms.cast.MediaInfo;

import java.util.List;

import media.RemoteMediaClient;

/** Stand-in for the Cast SDK's renamed text binding: the first of its metadata keys that the media holds. */
public final class z_2 extends UIController {
    public final TextView view;
    public final List<String> keys;

    public z_2(TextView view, List<String> keys) {
        this.view = view;
        this.keys = keys;
    }

    @Override
    public void update(RemoteMediaClient client) {
        MediaInfo info = client != null ? client.getMediaInfo() : null;
        String text = null;
        if (info != null && info.metadata != null) {
            for (String key : keys) {
                text = info.metadata.bundle.getString(key);
                if (text != null) {
                    break;
                }
            }
        }
        view.setText(text != null ? text : "");
    }
}
