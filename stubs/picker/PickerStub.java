package picker;

import app.cast.TrackSelector;

import com.google.android.gms.cast.MediaMetadata;

import images.PosterImage;

/** Stand-in for the Cast SDK's image-picker binding: the framework asks it which image of the media to show. */
public final class PickerStub {
    public final TrackSelector owner;

    public PickerStub(TrackSelector owner) {
        this.owner = owner;
    }

    public PosterImage pick(MediaMetadata metadata, PickHints hints) {
        return TrackSelector.pickTrack(metadata, hints);
    }
}
