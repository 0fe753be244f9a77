/*
 * Copies metadata and attaches artwork.
 */
package app.playback2;

import android.graphics.Bitmap;

import j1.q0_2;

/** Stand-in for media3-session's legacy conversion of metadata: a copy that carries the artwork. */
public final class MetadataConverter {
    private MetadataConverter() {
    }

    public static q0_2 withArtwork(q0_2 metadata, Bitmap artwork) {
        q0_2 copy = new q0_2(metadata.I);
        copy.artwork = artwork;
        return copy;
    }
}
