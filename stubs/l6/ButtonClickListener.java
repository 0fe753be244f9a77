package l6;

import android.view.View;

import castmedia.SeekOptions;

import castui.SeekController;

import media.RemoteMediaClient;

/** Stand-in for the Cast SDK's renamed skip button click: seeks the media skipMs forward (direction 0) or back (1). */
public final class ButtonClickListener implements View.OnClickListener {
    public final SeekController controller;
    public final long skipMs;
    public final int direction;

    public ButtonClickListener(SeekController controller, long skipMs, int direction) {
        this.controller = controller;
        this.skipMs = skipMs;
        this.direction = direction;
    }

    @Override
    public void onClick(View view) {
        RemoteMediaClient client = controller.remoteMediaClient;
        if (client != null && client.getMediaInfo() != null) {
            long position = client.c() + (direction == 0 ? skipMs : -skipMs);
            client.seek(new SeekOptions(Math.max(0, position), 0, false, null));
        }
    }
}
