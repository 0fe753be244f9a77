package cct;

/** Stand-in for the transport backend's renamed destination constants. */
public final class Encodings {
    public static final String SENDER = "cct";

    private Encodings() {
    }
}
