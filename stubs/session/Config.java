package session;

/** Stand-in for the engine's per-target configuration that a transport event may carry. */
public class Config {
}
