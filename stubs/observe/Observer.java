package observe;

/** Stand-in for the engine's observer interface that a query dispatcher also serves. */
public interface Observer {
}
