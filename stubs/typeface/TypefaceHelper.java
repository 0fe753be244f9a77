package typeface;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import app.variant.VariantHolder;

/** Stand-in for core's TypefaceCompat: the base implementation (a kind-6 holder) and the typeface cache. */
public final class TypefaceHelper {
    public static final VariantHolder impl = new VariantHolder(6);
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);

    private TypefaceHelper() {
    }

    public static String createResourceUid(Resources resources, int id, String path, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }
}
