package app.time;

/** Stand-in for the transport runtime's Clock. */
public interface TimeSource {
    long now();
}
