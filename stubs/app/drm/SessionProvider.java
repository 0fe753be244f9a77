package app.drm;

import j1.o0_2;

/** Stand-in for media3's DrmSessionManagerProvider: the session manager for a media item. */
public interface SessionProvider {
    SessionResult get(o0_2 mediaItem);
}
