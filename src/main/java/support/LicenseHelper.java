/*
 * Immutable holder handed to licence code; nothing here reads the fields, and kind is kept as
 * given.
 */
package support;

import android.content.Context;

/**
 * What a licence request proves its origin with: the app's context, the nonce (the otp) and the
 * cloud project whose integrity token is asked for (origin; none when empty).
 */
public final class LicenseHelper {
    public final Context context;
    public final String nonce;
    public final String origin;
    public final int kind;

    public LicenseHelper(Context context, String nonce, String origin, int kind) {
        this.context = context;
        this.nonce = nonce;
        this.origin = origin;
        this.kind = kind;
    }
}
