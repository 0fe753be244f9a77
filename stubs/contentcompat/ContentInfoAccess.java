package contentcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/** Stand-in for androidx core's ContentInfoCompat.Compat. */
public interface ContentInfoAccess {
    ClipData getClip2();

    int getFlags2();

    int getSource2();

    ContentInfo getContentInfo();
}
