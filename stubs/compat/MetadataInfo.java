package compat;

import android.os.Bundle;

/** Stand-in for media-compat's MediaMetadataCompat: its values in a bundle. */
public final class MetadataInfo {
    public final Bundle bundle;

    public MetadataInfo(Bundle bundle) {
        this.bundle = bundle;
    }
}
