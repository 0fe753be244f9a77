package app.emoji;

/** Stand-in for emoji2's EmojiProcessor callback: told of each emoji found in a text, and gives a result. */
public interface TextMatcher {
    Object getValue();

    boolean match(CharSequence text, int start, int end, MatchState state);
}
