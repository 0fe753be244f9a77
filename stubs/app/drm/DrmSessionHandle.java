package app.drm;

/** Stand-in for media3's DrmSessionEventListener (no DRM session events are sent here). */
public interface DrmSessionHandle {

    default void onSessionManagerError(int windowIndex, media.source.PeriodId periodId, Exception error) {
    }
}
