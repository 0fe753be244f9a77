package app.util;

import android.media.session.MediaSessionManager;

/** Stand-in for media-compat's check of a remote user: the platform's RemoteUserInfo refuses an empty package. */
public final class Validator {
    private Validator() {
    }

    public static MediaSessionManager.RemoteUserInfo validate(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
