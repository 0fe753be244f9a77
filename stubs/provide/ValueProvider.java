package provide;

/** Stand-in for a renamed dependency-injection Provider. */
public interface ValueProvider {
    Object get();
}
