package app.emoji;

/** Stand-in for emoji2's TypefaceEmojiSpan: marks a range drawn as the emoji of its state. */
public final class GlyphSpan {
    public final MatchState state;

    public GlyphSpan(MatchState state) {
        this.state = state;
    }
}
