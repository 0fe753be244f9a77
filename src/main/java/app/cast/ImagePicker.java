/*
 * Picks which cast poster image to show from the MediaMetadata image list, steered by the hints'
 * type; each instance also creates a PickerStub bound to itself.
 */
package app.cast;

import com.google.android.gms.cast.MediaMetadata;

import images.PosterImage;

import picker.PickHints;
import picker.PickerStub;

public final class ImagePicker {

    public final PickerStub controller = new PickerStub(this);

    /**
     * Returns null if there are no tracks. Returns the first entry if there is only one or the
     * type is 0, and the second entry otherwise. activeTextTracks must be non-null.
     */
    public static PosterImage pickImage(MediaMetadata textTracks, PickHints activeTextTracks) {
        // The type is read before the null check, so a null hints argument throws
        // NullPointerException even when the metadata is null.
        int selectedTextSet = activeTextTracks.type;
        if (textTracks == null || !textTracks.hasItems()) {
            return null;
        }

        if (textTracks.images.size() == 1 || selectedTextSet == 0) {
            return (PosterImage) textTracks.images.get(0);
        }

        return (PosterImage) textTracks.images.get(1);
    }
}
