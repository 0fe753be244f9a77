package supply;

/** Stand-in for the engine's supplier interface that a query dispatcher also serves. */
public interface Supplier {
}
