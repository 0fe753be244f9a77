/*
 * Single Parcelable.Creator whose kind picks the type to rebuild: 0 gives TimeRange, 1
 * MediaTrack2, 2 ClippedMedia, and any other value MediaSource.
 */
package player;

import android.os.Parcel;
import android.os.Parcelable;

import media.MediaTrack2;
import playback.ClippedMedia;
import playback.MediaSource;

public final class ParcelCreator implements Parcelable.Creator {

    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return new TimeRange(parcel);
            case 1:
                return new MediaTrack2(parcel);
            case 2:
                return new ClippedMedia(parcel);
            default:
                return new MediaSource(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Both methods switch on the same kind, so the array element type always matches the
        // objects that createFromParcel produces.
        switch (this.kind) {
            case 0:
                return new TimeRange[size];
            case 1:
                return new MediaTrack2[size];
            case 2:
                return new ClippedMedia[size];
            default:
                return new MediaSource[size];
        }
    }
}
