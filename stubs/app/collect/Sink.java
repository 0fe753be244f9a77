package app.collect;

/** Stand-in for media3's consumer that decoded cue lists are handed to. */
public interface Sink {
    void put(Object item);
}
