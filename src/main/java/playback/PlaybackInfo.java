package playback;

/** A host that initializes a player and tells its PlayerListeners the outcome (the player fragments). */
public interface PlaybackInfo {
}
