package j1;

import android.os.Bundle;

/** Stand-in for media3's MediaMetadata: I = extras. */
public final class q0_2 {
    public static final q0_2 EMPTY = new q0_2(null);

    public final Bundle I;

    public q0_2(Bundle extras) {
        this.I = extras;
    }

    public android.graphics.Bitmap artwork;
}
