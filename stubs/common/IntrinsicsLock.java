package common;

/** Stand-in for Play services' Api.ClientKey: identifies the client of one API. */
public final class IntrinsicsLock {
    public final int kind;

    public IntrinsicsLock(int kind) {
        this.kind = kind;
    }
}
