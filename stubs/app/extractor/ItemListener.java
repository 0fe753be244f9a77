package app.extractor;

/** Stand-in for media3's FLAC seek helper: the sample index at a time. */
public interface ItemListener {
    long timeToSample(long timeUs);
}
