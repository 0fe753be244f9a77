package app.model;

/** Stand-in for the media engine's live-position tracker: the synced wall-clock time and a refresh of the manifest's timing. */
public class PositionTracker {
    public static final int STATE = 0;
    public long positionMs = -9223372036854775807L;
    public boolean updated;

    /** Marks the position as known; the tracker's owner reads it on its next refresh. */
    public void update(boolean known) {
        this.updated = known;
    }
}
