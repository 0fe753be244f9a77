package app.variant;

import java.util.Arrays;

/** Stand-in for Play services' GoogleCertificates.CertData: equal when the certificate bytes are equal. */
public class GoogleCertificate {
    public final byte[] bytes;

    public GoogleCertificate(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GoogleCertificate && Arrays.equals(bytes, ((GoogleCertificate) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
