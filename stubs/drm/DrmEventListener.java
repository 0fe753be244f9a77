package drm;

import media.source.PeriodId;

/** Stand-in for the media engine's renamed DrmSessionEventListener. */
public interface DrmEventListener {
    void onEvent(int windowIndex, PeriodId periodId, int state);

    void openCondition(int windowIndex, PeriodId periodId);

    void onDrmSessionError(int windowIndex, PeriodId periodId, Exception error);

    /**
     * Takes no window index or period id, unlike media3's onDrmSessionReleased.
     */
    void onDrmSessionReleased();

    void onDrmKeysRemoved(int windowIndex, PeriodId periodId);

    void onDrmSessionRemoved(int windowIndex, PeriodId periodId);

    void onDrmSessionStopped(int windowIndex, PeriodId periodId);
}
