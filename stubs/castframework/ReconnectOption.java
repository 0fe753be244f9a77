package castframework;

/** Stand-in for the Cast SDK's reconnection option held by CastOptions. */
public final class ReconnectOption {
}
