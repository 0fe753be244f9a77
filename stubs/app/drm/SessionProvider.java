package app.drm;

import androidx.media3.common.MediaItem;
/** Stand-in for media3's DrmSessionManagerProvider: the session manager for a media item. */
public interface SessionProvider {
    SessionResult get(MediaItem mediaItem);
}
