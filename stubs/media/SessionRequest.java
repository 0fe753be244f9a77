package media;

import android.os.Bundle;

/** Stand-in for media3's MediaItem: its media id and URI, written to a Bundle. */
public final class SessionRequest {
    public final String mediaId;
    public final String uri;

    public SessionRequest(String mediaId, String uri) {
        this.mediaId = mediaId;
        this.uri = uri;
    }

    /** The URI is left out when the item goes to another process. */
    public Bundle toBundle(boolean excludeLocalConfiguration) {
        Bundle bundle = new Bundle();
        bundle.putString("mediaId", mediaId);
        if (!excludeLocalConfiguration) {
            bundle.putString("uri", uri);
        }
        return bundle;
    }

    public static SessionRequest fromBundle(Bundle bundle) {
        return new SessionRequest(bundle.getString("mediaId"), bundle.getString("uri"));
    }
}
