package serialization;

/** Stand-in for Tink's renamed serialization entry of a primitive class. */
public final class PrimitiveRegistration {
    public final Class primitiveClass;

    public PrimitiveRegistration(Class primitiveClass) {
        this.primitiveClass = primitiveClass;
    }
}
