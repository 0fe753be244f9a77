package app.util;

/** Stand-in for media3's Consumer. */
public interface ItemConsumer {
    void accept(Object item);
}
