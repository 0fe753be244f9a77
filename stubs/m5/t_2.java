package m5;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.j_2;
import android.support.v4.media.session.y_2;

/**
 * Stand-in for media-compat's MediaSessionCompat and MediaControllerCompat, merged: a session (v = its
 * implementation y_2 on a framework session, w = its controller) or a controller (v = its implementation j_2).
 * M sets active, P the metadata, O the callback, K releases; t is a controller's session token (v = the
 * framework token).
 */
public class t_2 {
    public final Object v;
    public final Object w;

    public t_2(Context context) {
        // The session tag is fixed here, whereas MediaSessionCompat takes the tag as a constructor
        // argument.
        y_2 impl = new y_2(new MediaSession(context, "VdoPlayerSession"));
        this.v = impl;
        this.w = new t_2(impl);
    }

    private t_2(y_2 session) {
        this.v = new j_2(session);
        this.w = null;
    }

    private MediaSession session() {
        return v instanceof y_2 ? ((y_2) v).session : ((j_2) v).session.session;
    }

    public void M(boolean active) {
        session().setActive(active);
    }

    public void P(MediaMetadataCompat metadata) {
        MediaMetadata.Builder builder = new MediaMetadata.Builder();
        Bundle bundle = metadata.u;
        for (String key : bundle.keySet()) {
            Integer type = MediaMetadataCompat.x.get(key);
            // Keys that have no type in x are dropped here, whereas MediaSessionCompat hands the
            // framework the whole metadata bundle.
            if (type == null) {
                continue;
            }
            if (type == 0) {
                builder.putLong(key, bundle.getLong(key));
            } else if (type == 1) {
                builder.putText(key, bundle.getCharSequence(key));
            } else {
                builder.putBitmap(key, (Bitmap) bundle.getParcelable(key));
            }
        }
        session().setMetadata(builder.build());
    }

    public void O(MediaSession.Callback callback, Handler handler) {
        session().setCallback(callback, handler);
    }

    public void K() {
        session().release();
    }

    public Token t() {
        return new Token(session().getSessionToken());
    }

    /** Stand-in for MediaSessionCompat.Token: v is the framework token. */
    public static final class Token {
        public final Object v;

        public Token(Object v) {
            this.v = v;
        }
    }
}
