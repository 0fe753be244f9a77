package callbacks;

/** Stand-in for the engine's listener interface that a query dispatcher also serves. */
public interface Listener {
}
