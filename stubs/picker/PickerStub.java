package picker;

import app.cast.ImagePicker;

import com.google.android.gms.cast.MediaMetadata;

import images.PosterImage;

/** Stand-in for the Cast SDK's image-picker binding: the framework asks it which image of the media to show. */
public final class PickerStub {
    public final ImagePicker owner;

    public PickerStub(ImagePicker owner) {
        this.owner = owner;
    }

    public PosterImage pick(MediaMetadata metadata, PickHints hints) {
        return ImagePicker.pickImage(metadata, hints);
    }
}
