package inject;

/** Stand-in for a renamed dependency-injection Provider. */
public interface Provider {
    Object get();
}
