package app.emoji;

/** Stand-in for emoji2's FontRequestEmojiCompatConfig: the font loader of the chosen provider. */
public final class ProviderHolder {
    public final VideoPlayer loader;

    public ProviderHolder(VideoPlayer loader) {
        this.loader = loader;
    }
}
