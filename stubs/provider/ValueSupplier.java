package provider;

/** Stand-in for a renamed dependency-injection Provider. */
public interface ValueSupplier {
    Object get();
}
