package actions;

/** Stand-in for the engine's action interface that a transport task dispatcher also serves. */
public interface Action {
}
