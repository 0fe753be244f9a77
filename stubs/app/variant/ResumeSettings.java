package app.variant;

/** Stand-in for Play services' certificate data made from a package signature. */
public final class ResumeSettings extends GoogleCertificate {
    public ResumeSettings(byte[] bytes) {
        super(bytes);
    }
}
