package session;

/** Stand-in for the engine's options that a transport task is started with. */
public class Options {
}
