package app.viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** Stand-in for core's ContentInfoCompat builder before API 31: the content's values, which build hands back as they are. */
public final class LegacyContentBuilder implements ContentBuilder {
    public final ClipData clip;
    public final int source;
    public Uri linkUri;
    public Bundle extras;

    public LegacyContentBuilder(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Object build() {
        return this;
    }
}
