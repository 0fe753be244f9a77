package media.source;

/** Stand-in for ExoPlayer's SequenceableLoader (a type only). */
public interface SeekableLoader {
}
