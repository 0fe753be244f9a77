package media.source;

/** Stand-in for ExoPlayer's SampleStream (a type only). */
public interface SampleStream {
}
