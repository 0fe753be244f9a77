package media.source;

/** Stand-in for media3's SequenceableLoader. */
public interface LoadSource {
}
