package fonts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import app.emoji.ProviderHolder;
import app.emoji.VideoPlayer;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for emoji2's DefaultEmojiCompatConfig: the emoji font comes from the first system
 * app's content provider that answers androidx.content.action.LOAD_EMOJI_FONT.
 */
public final class FontProvider {
    /** Certificates accepted for a font provider; callers add theirs. */
    private static final Set<int[]> CERTIFICATES = new HashSet<>();

    private FontProvider() {
    }

    public static Set<int[]> getCertificates() {
        return CERTIFICATES;
    }

    public static ProviderHolder findProvider(Context context) {
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.applicationInfo != null && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                // The request carries no package name or certificates; emoji2 builds its
                // FontRequest with the provider's package and that package's signatures.
                return new ProviderHolder(new VideoPlayer(context, provider.authority, "emojicompat-emoji-font"));
            }
        }
        return null;
    }
}
