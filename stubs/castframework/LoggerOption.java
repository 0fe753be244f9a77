package castframework;

/** Stand-in for the Cast SDK's logging option held by CastOptions. */
public final class LoggerOption {
}
