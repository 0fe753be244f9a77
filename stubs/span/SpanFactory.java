package span;

/** Stand-in for emoji2's EmojiCompat.SpanFactory (the default one makes TypefaceEmojiSpans). */
public final class SpanFactory {
}
