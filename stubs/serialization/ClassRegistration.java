package serialization;

/** Stand-in for Tink's renamed serialization entry of a key class. */
public final class ClassRegistration {
    public final Class keyClass;

    public ClassRegistration(Class keyClass) {
        this.keyClass = keyClass;
    }
}
