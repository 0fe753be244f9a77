package verify;

import java.io.IOException;

import support.LicenseHelper;

/** Stand-in for Play Integrity's token provider: there are no Play services here, so no token is issued. */
public final class OriginChecker {
    public final LicenseHelper request;

    public OriginChecker(LicenseHelper request) {
        this.request = request;
    }

    public OriginChallenge createChallenge() throws IOException {
        throw new IOException("Play Integrity is not available for cloud project " + request.origin);
    }
}
