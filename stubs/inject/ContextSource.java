package inject;

/** Stand-in for a renamed dependency-injection Provider of the Context. */
public interface ContextSource {
    Object get();
}
