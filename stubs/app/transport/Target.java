package app.transport;

/** Stand-in for the engine's event dispatcher that a transport event comes from. */
public class Target {
}
