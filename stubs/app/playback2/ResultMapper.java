package app.playback2;

import com.google.common.base.Function;

/** Stand-in for media3-session's mapping of a library result to the value a browser is sent (null on failure). */
public final class ResultMapper implements Function<Object, Object> {
    public final LibraryStub stub;
    public final int kind;

    public ResultMapper(LibraryStub stub, int kind) {
        this.stub = stub;
        this.kind = kind;
    }

    @Override
    public Object apply(Object result) {
        if (!(result instanceof LibraryResult) || ((LibraryResult) result).resultCode != 0) {
            return null;
        }
        return ((LibraryResult) result).value;
    }
}
