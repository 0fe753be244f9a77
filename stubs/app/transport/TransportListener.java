package app.transport;

/** Stand-in for a renamed library observer that a kind 12 holder registers. */
public interface TransportListener {
}
