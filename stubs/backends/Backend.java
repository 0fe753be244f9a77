package backends;

/** Stand-in for the transport runtime's TransportBackend. */
public interface Backend {
}
