/*
 * One selectable track of the loaded media, parcelable so it can travel in a Bundle or Intent. The
 * two constant instances with trackId -1 stand for captions off and automatic video choice. All
 * fields are set once and never change.
 */
package media;

import android.os.Parcel;
import android.os.Parcelable;

import player.ParcelCreator;

/**
 * One selectable track of the loaded media. type: 1 audio, 2 video, 3 captions. trackId packs the
 * group index in bits 5 to 12 and the track index in bits 0 to 4.
 */
public final class MediaTrack2 implements Parcelable {

    /** Selecting it turns captions off; the player records the language "none". */
    public static final MediaTrack2 CAPTIONS_OFF = new MediaTrack2(-1, 3, 0, null, null);
    /**
     * NONE is the same instance as CAPTIONS_OFF, so a reference comparison against either one
     * matches both.
     */
    public static final MediaTrack2 NONE = CAPTIONS_OFF;
    /** Selecting it returns video to adaptive choice. */
    public static final MediaTrack2 AUTO = new MediaTrack2(-1, 2, 0, null, null);
    public static final Parcelable.Creator<MediaTrack2> CREATOR = new ParcelCreator(1);

    /**
     * Packing example: group 3 and track 2 give (3 << 5) | 2 = 98. Five track bits allow track
     * indexes 0 to 31.
     */
    public final int trackId;
    public final int type;
    public final int bitrate;
    public final String language;
    public final String label;

    public MediaTrack2(int trackId, int type, int bitrate, String language, String label) {
        this.trackId = trackId;
        this.type = type;
        this.bitrate = bitrate;
        this.language = language;
        this.label = label;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; changing one order without
     * the other mixes up the fields.
     */
    public MediaTrack2(Parcel parcel) {
        this.trackId = parcel.readInt();
        this.type = parcel.readInt();
        this.bitrate = parcel.readInt();
        this.language = parcel.readString();
        this.label = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.trackId);
        parcel.writeInt(this.type);
        parcel.writeInt(this.bitrate);
        parcel.writeString(this.language);
        parcel.writeString(this.label);
    }
}
