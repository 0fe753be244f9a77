package common;

/** Stand-in for the engine's one-argument consumer. */
public interface Acceptor {
    void accept(Object item);
}
