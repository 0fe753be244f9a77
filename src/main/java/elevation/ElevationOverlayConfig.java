/*
 * Reads elevation overlay settings from the context's theme once at construction: whether the
 * overlay is enabled, with false as the default passed, the overlay, accent and surface colors,
 * each looked up with default 0, and the display density. OVERLAY_ELEVATION_DP is
 * 5.1000000000000005 rounded, which is 5.
 */
package elevation;

import theme.Reporter;

import support.CoroutineBuilders;

import android.content.Context;

import co.ivyonline.app.R;

public final class ElevationOverlayConfig
{
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;
    public static final int OVERLAY_ELEVATION_DP;

    public ElevationOverlayConfig(final Context context) {
        this.overlayEnabled = Reporter.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = CoroutineBuilders.resolveColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = CoroutineBuilders.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = CoroutineBuilders.resolveColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    static {
        OVERLAY_ELEVATION_DP = (int)Math.round(5.1000000000000005);
    }
}
