package app.emoji;

import common.EmojiMetadata;
import common.LoadCallback;

/** Stand-in for emoji2's EmojiCompat: the one instance, its loader and the state of the font load. */
public final class EmojiRegistry {
    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;
    public static final int LOAD_STATE_FAILED = 2;
    public static final int LOAD_STATE_DEFAULT = 3;

    public static volatile EmojiRegistry instance;

    public final MetadataLoader loader;
    public volatile int loadState = LOAD_STATE_DEFAULT;
    public volatile EmojiMetadata metadata;
    public volatile Throwable failure;

    public EmojiRegistry(MetadataLoader loader) {
        this.loader = loader;
    }

    public static EmojiRegistry get() {
        EmojiRegistry registry = instance;
        if (registry == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return registry;
    }

    /** Starts the font load unless it is loading or has loaded. */
    public void load() {
        // No manual-load-strategy check, which EmojiCompat's load() makes first.
        synchronized (this) {
            if (loadState == LOAD_STATE_LOADING || loadState == LOAD_STATE_SUCCEEDED) {
                return;
            }
            loadState = LOAD_STATE_LOADING;
        }
        loader.load(new LoadCallback() {
            @Override
            public void onSuccess(EmojiMetadata result) {
                // No init callbacks are told, unlike EmojiCompat.
                metadata = result;
                loadState = LOAD_STATE_SUCCEEDED;
            }

            @Override
            public void onFailure(Throwable throwable) {
                failure = throwable;
                loadState = LOAD_STATE_FAILED;
            }
        });
    }
}
