/*
 * Carries a DRM request failure as an IOException, with a type, a server error code, a message and
 * an HTTP status. retriable is true when errorCode ≤ 0. The single-argument constructor sets type
 * 2 and is never retriable, while the type-and-cause constructor sets errorCode -1 and so is
 * retriable.
 */
package player;

import java.io.IOException;

public final class KeyRequestException extends IOException {

    public final int type;
    public final int errorCode;
    public final String message;
    public final int responseCode;
    public final boolean retriable;

    public KeyRequestException(Exception cause) {
        super(cause);
        this.type = 2;
        this.errorCode = -1;
        this.message = null;
        this.responseCode = -1;
        this.retriable = false;
    }

    public KeyRequestException(int type, int errorCode, String message, int responseCode, Exception cause) {
        super(cause);
        this.type = type;
        this.errorCode = errorCode;
        this.message = message;
        this.responseCode = responseCode;
        // A positive code means the server rejected the request, for example 1203 from a 403 body,
        // so the failure is marked final.
        this.retriable = (errorCode <= 0);
    }

    public KeyRequestException(int type, Exception cause) {
        this(type, -1, null, -1, cause);
    }

}
