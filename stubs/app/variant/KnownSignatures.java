package app.variant;

/** Stand-in for Play services' known Google certificates; it holds none until a host sets them. */
public final class KnownSignatures {
    public static GoogleCertificate[] known = new GoogleCertificate[0];

    private KnownSignatures() {
    }
}
