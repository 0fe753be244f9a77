package media.source;

/** Stand-in for media3's SequenceableLoader.Callback: a loader wants to continue loading. */
public interface LoadCallback {
    void notifyChanged(LoadSource source);
}
