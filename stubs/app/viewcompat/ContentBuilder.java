package app.viewcompat;

import android.net.Uri;
import android.os.Bundle;

/** Stand-in for core's ContentInfoCompat.Builder: content with its link URI and extras. */
public interface ContentBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    Object build();
}
