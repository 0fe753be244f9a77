/*
 * An IOException that carries an integer error code alongside the wrapped cause.
 */
package app.drm;

import java.io.IOException;

public final class LicenseException extends IOException {
    public final int errorCode;

    public LicenseException(int errorCode, Throwable th) {
        super(th);
        this.errorCode = errorCode;
    }
}
