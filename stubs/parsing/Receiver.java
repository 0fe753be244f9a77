package parsing;

/** Stand-in for the media engine's Consumer: takes each value produced. */
public interface Receiver {
    void accept(Object value);
}
