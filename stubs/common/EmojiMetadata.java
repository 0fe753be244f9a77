package common;

/** Stand-in for emoji2's MetadataRepo: the emoji font that was loaded. */
public final class EmojiMetadata {
    public final byte[] font;

    public EmojiMetadata(byte[] font) {
        this.font = font;
    }
}
