/*
 * Parcelable holder for a title, a subtitle and an artwork Uri that describe a media source;
 * ClippedMedia nests one inside its own parcel data. The fields start as empty strings and a null
 * Uri, and the Parcel constructor then overwrites them in the order writeToParcel writes them.
 */
package playback;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import player.ParcelCreator;

public final class MediaSource implements Parcelable
{
    public String sourceTitle;
    public String sourceSubtitle;
    public Uri artworkUri;

    {
        sourceTitle = "";
        sourceSubtitle = "";
        artworkUri = null;
    }

    public MediaSource(Parcel in)
    {
        sourceTitle = in.readString();
        sourceSubtitle = in.readString();
        // Uri's class loader is used to find its CREATOR; a null artworkUri round-trips as null.
        artworkUri = (Uri) in.readParcelable(Uri.class.getClassLoader());
    }

    public final boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaSource x = (MediaSource) o;
        if (!Objects.equals(sourceTitle, x.sourceTitle)) return false;
        if (!Objects.equals(sourceSubtitle, x.sourceSubtitle)) return false;
        return Objects.equals(artworkUri, x.artworkUri);
    }

    public final int describeContents()
    {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(sourceTitle);
        dest.writeString(sourceSubtitle);
        dest.writeParcelable(artworkUri, flags);
    }

    public static final Parcelable.Creator<MediaSource> CREATOR = new ParcelCreator(3);
}
