package media.source;

/** Stand-in for ExoPlayer's SequenceableLoader.Callback (a type only). */
public interface LoaderCallback {
}
