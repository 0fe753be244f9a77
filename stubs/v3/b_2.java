package v3;

import android.net.Uri;
import android.os.Bundle;

import app.playback2.MediaRequest;

/** Stand-in for media3-session's CommandButton (renamed): a = its session command; i = the Bundle key of that command. */
public final class b_2 {
    public static final String i = "sessionCommand";

    public final MediaRequest a;
    public final int playerCommand;
    public final int icon;
    public final int iconResId;
    public final Uri iconUri;
    public final CharSequence displayName;
    public final Bundle extras;
    public final boolean isEnabled;

    public b_2(MediaRequest sessionCommand, int playerCommand, int icon, int iconResId, Uri iconUri,
            CharSequence displayName, Bundle extras, boolean isEnabled) {
        this.a = sessionCommand;
        this.playerCommand = playerCommand;
        this.icon = icon;
        this.iconResId = iconResId;
        this.iconUri = iconUri;
        this.displayName = displayName;
        this.extras = extras;
        this.isEnabled = isEnabled;
    }
}
