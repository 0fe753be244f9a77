package f2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import androidx.media3.common.MediaItem;

/**
 * Stand-in for media3's DownloadRequest: u id, v uri, w mime type, x stream keys, y key set id,
 * z custom cache key, A the app's data. It travels in intents as a Parcelable.
 */
public final class q_2 implements Parcelable {
    public final String u;
    public final Uri v;
    public final String w;
    public final List x;
    public final byte[] y;
    public final String z;
    public final byte[] A;

    public q_2(String id, Uri uri, String mimeType, List streamKeys, byte[] keySetId, String customCacheKey, byte[] data) {
        this.u = id;
        this.v = uri;
        this.w = mimeType;
        // The list is kept as given; media3 copies it, sorted, into an unmodifiable list.
        this.x = streamKeys == null ? new ArrayList() : streamKeys;
        this.y = keySetId;
        this.z = customCacheKey;
        this.A = data == null ? new byte[0] : data;
    }

    /** toMediaItem: the media id and the uri with its mime type. */
    public final MediaItem c() {
        // The custom cache key is not set on the item, unlike media3's toMediaItem.
        return new MediaItem(u, new j1.j0_2(v, w, new ArrayList()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Stream keys do not travel: the stand-in downloader fetches what the uri names. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(u);
        dest.writeString(v == null ? null : v.toString());
        dest.writeString(w);
        dest.writeByteArray(y);
        dest.writeString(z);
        dest.writeByteArray(A);
    }

    public static final Creator<q_2> CREATOR = new Creator<q_2>() {
        @Override
        public q_2 createFromParcel(Parcel in) {
            String id = in.readString();
            String uri = in.readString();
            return new q_2(id, uri == null ? null : Uri.parse(uri), in.readString(), null,
                    in.createByteArray(), in.readString(), in.createByteArray());
        }

        @Override
        public q_2[] newArray(int size) {
            return new q_2[size];
        }
    };

    /** toMediaItem: the item this request downloads (id, uri, mime type). */
    public MediaItem toSessionRequest() {
        j1.b0_2 builder = new j1.b0_2();
        builder.a = u;
        builder.b = v;
        builder.c = w;
        return builder.a();
    }
}
