package common;

/** Stand-in for emoji2's MetadataRepoLoaderCallback: told once whether the emoji font loaded. */
public abstract class LoadCallback {
    public abstract void onSuccess(EmojiMetadata result);

    public abstract void onFailure(Throwable throwable);
}
