package connection;

/** Stand-in for Tink's renamed merged factory class; kind selects what it makes. */
public final class ParamFactory {
    public final int kind;

    public ParamFactory(int kind) {
        this.kind = kind;
    }
}
