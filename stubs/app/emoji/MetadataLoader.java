package app.emoji;

import common.LoadCallback;

/** Stand-in for emoji2's MetadataRepoLoader: loads the emoji font and tells the callback once. */
public interface MetadataLoader {
    void load(LoadCallback callback);
}
