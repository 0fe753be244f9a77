package app.emoji;

/** Stand-in for emoji2's per-emoji metadata as seen by a processing callback: its flag bits. */
public final class MatchState {
    public int flags;
}
