/*
 * Holds one media item to play, bounded by a clip window in milliseconds, with its credentials,
 * playback flags, track requests, artwork links, optional extras and a nested MediaSource. Callers
 * build it through the validating constructor, pass it to Player.loadMedia, and get it back in
 * PlayerEventListener callbacks. To cross a Parcel, writeToParcel and the Parcel constructor walk
 * the fields in one fixed shared order, and CREATOR supplies the instances. equals and hashCode
 * cover the fields and compare requestedTechs by content rather than by reference.
 */
package playback;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import player.ParcelCreator;

public final class ClippedMedia implements Parcelable
{
    public final String otp;
    public final String playbackInfo;
    public final String customPlayerId;
    public final boolean isLive;
    public final String title;
    public final long clipStartMs;
    public final long clipEndMs;
    public final int startPositionMs;
    public final boolean isDrm;
    public final boolean playWhenReady;
    public final boolean isLooping;
    public final boolean autoplay;
    public final int startIndex;
    /**
     * Stores the caller's array reference as given, so changing its elements later also changes
     * what equals and hashCode see.
     */
    public final String[] requestedTechs;
    public final boolean hasCaptions;
    public final boolean allowSeek;
    public final boolean allowDownload;
    /**
     * This raw map is parceled with writeSerializable, so every key and value must be Serializable
     * or writeToParcel throws.
     */
    public final HashMap extras;
    public final String thumbnailUrl;
    public final MediaSource source;
    public final boolean forceHd;
    public final String posterUrl;
    public final String label;
    public final String tag;
    public final String mediaId;

    public ClippedMedia(String otp, String playbackInfo, String customPlayerId, boolean isLive, String title,
        long clipStartMs, long clipEndMs, int startPositionMs, boolean isDrm, boolean playWhenReady,
        boolean isLooping, boolean autoplay, int startIndex, String[] requestedTechs,
        boolean hasCaptions, boolean allowSeek, boolean allowDownload, String thumbnailUrl,
        HashMap extras, MediaSource source, boolean forceHd, String posterUrl, String label, String tag)
    {
        // The window must start at zero or later and end strictly after its start. For example,
        // start 0 with end 5000 passes, while start 5000 with end 5000 throws, and so does start
        // -1. The Parcel constructor does not repeat this check.
        if (clipStartMs < 0 || clipEndMs <= 0 || clipStartMs >= clipEndMs)
            throw new IllegalArgumentException("Invalid clipping data");
        // This constructor always sets mediaId equal to otp. Both are still parceled and
        // compared separately.
        this.mediaId = otp;
        this.otp = otp;
        this.playbackInfo = playbackInfo;
        this.customPlayerId = customPlayerId;
        this.isLive = isLive;
        this.title = title;
        this.clipStartMs = clipStartMs;
        this.clipEndMs = clipEndMs;
        this.isDrm = isDrm;
        this.startPositionMs = startPositionMs;
        this.playWhenReady = playWhenReady;
        this.isLooping = isLooping;
        this.autoplay = autoplay;
        this.startIndex = startIndex;
        this.requestedTechs = requestedTechs;
        this.hasCaptions = hasCaptions;
        this.allowSeek = allowSeek;
        this.allowDownload = allowDownload;
        this.thumbnailUrl = thumbnailUrl;
        this.extras = extras;
        this.source = source;
        this.forceHd = forceHd;
        this.posterUrl = posterUrl;
        this.label = label;
        this.tag = tag;
    }

    /**
     * Reads in the same order writeToParcel writes. isDrm comes before startPositionMs on both sides,
     * unlike the field declarations. Reordering either side shifts every later field.
     */
    public ClippedMedia(Parcel in)
    {
        mediaId = in.readString();
        otp = in.readString();
        playbackInfo = in.readString();
        customPlayerId = in.readString();
        isLive = in.readInt() != 0;
        title = in.readString();
        clipStartMs = in.readLong();
        clipEndMs = in.readLong();
        isDrm = in.readInt() != 0;
        startPositionMs = in.readInt();
        playWhenReady = in.readInt() != 0;
        isLooping = in.readInt() != 0;
        autoplay = in.readInt() != 0;
        startIndex = in.readInt();
        String[] techs = in.createStringArray();
        // A null array read from the parcel becomes an empty array. So a null requestedTechs that
        // was written out comes back with zero elements, and Arrays.equals does not treat that as
        // equal to null.
        requestedTechs = techs == null ? new String[0] : techs;
        hasCaptions = in.readInt() != 0;
        allowSeek = in.readInt() != 0;
        allowDownload = in.readInt() != 0;
        thumbnailUrl = in.readString();
        // extras comes back as whatever Serializable was written; a value that is neither a
        // HashMap nor null fails this cast with ClassCastException.
        extras = (HashMap) in.readSerializable();
        // MediaSource's class loader is needed to find its CREATOR; a null source written with
        // writeParcelable reads back as null.
        source = (MediaSource) in.readParcelable(MediaSource.class.getClassLoader());
        forceHd = in.readInt() != 0;
        posterUrl = in.readString();
        label = in.readString();
        tag = in.readString();
    }

    public final boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClippedMedia x = (ClippedMedia) o;
        if (isLive != x.isLive) return false;
        if (!Objects.equals(mediaId, x.mediaId)) return false;
        if (!Objects.equals(otp, x.otp)) return false;
        if (!Objects.equals(playbackInfo, x.playbackInfo)) return false;
        if (!Objects.equals(customPlayerId, x.customPlayerId)) return false;
        if (!Objects.equals(title, x.title)) return false;
        if (clipStartMs != x.clipStartMs) return false;
        if (clipEndMs != x.clipEndMs) return false;
        if (isDrm != x.isDrm) return false;
        if (startPositionMs != x.startPositionMs) return false;
        if (playWhenReady != x.playWhenReady) return false;
        if (isLooping != x.isLooping) return false;
        if (autoplay != x.autoplay) return false;
        if (startIndex != x.startIndex) return false;
        // Arrays.equals compares element by element, so two separate arrays holding the same
        // strings count as equal.
        if (!Arrays.equals(requestedTechs, x.requestedTechs)) return false;
        if (hasCaptions != x.hasCaptions) return false;
        if (allowSeek != x.allowSeek) return false;
        if (allowDownload != x.allowDownload) return false;
        if (!Objects.equals(extras, x.extras)) return false;
        if (!Objects.equals(thumbnailUrl, x.thumbnailUrl)) return false;
        if (!Objects.equals(source, x.source)) return false;
        if (forceHd != x.forceHd) return false;
        if (!Objects.equals(posterUrl, x.posterUrl)) return false;
        if (!Objects.equals(label, x.label)) return false;
        return Objects.equals(tag, x.tag);
    }

    public final int hashCode()
    {
        // source is left out of the hash even though equals compares it; objects that differ only
        // in source get the same hash, and equal objects still hash alike.
        int h = Objects.hash(mediaId, otp, playbackInfo, customPlayerId, isLive, title, clipStartMs, clipEndMs,
            startPositionMs, isDrm, playWhenReady, isLooping, autoplay, startIndex, hasCaptions, allowSeek, allowDownload,
            extras, thumbnailUrl, forceHd, posterUrl, label, tag);
        // The array is hashed separately with Arrays.hashCode because Objects.hash would use the
        // array's identity hash, and then two equal objects could hash differently.
        return h * 31 + Arrays.hashCode(requestedTechs);
    }

    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mediaId);
        dest.writeString(otp);
        dest.writeString(playbackInfo);
        dest.writeString(customPlayerId);
        dest.writeInt(isLive ? 1 : 0);
        dest.writeString(title);
        dest.writeLong(clipStartMs);
        dest.writeLong(clipEndMs);
        dest.writeInt(isDrm ? 1 : 0);
        dest.writeInt(startPositionMs);
        dest.writeInt(playWhenReady ? 1 : 0);
        dest.writeInt(isLooping ? 1 : 0);
        dest.writeInt(autoplay ? 1 : 0);
        dest.writeInt(startIndex);
        dest.writeStringArray(requestedTechs);
        dest.writeInt(hasCaptions ? 1 : 0);
        dest.writeInt(allowSeek ? 1 : 0);
        dest.writeInt(allowDownload ? 1 : 0);
        dest.writeString(thumbnailUrl);
        dest.writeSerializable(extras);
        dest.writeParcelable(source, flags);
        dest.writeInt(forceHd ? 1 : 0);
        dest.writeString(posterUrl);
        dest.writeString(label);
        dest.writeString(tag);
    }

    public final int describeContents()
    {
        // Zero declares that the parceled data holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<ClippedMedia> CREATOR = new ParcelCreator(2);
}
