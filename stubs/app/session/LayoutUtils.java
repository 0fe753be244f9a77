package app.session;

import java.util.ArrayList;
import java.util.List;

import j1.z0_2;

/** Stand-in for media3-session's custom layout resolution: the buttons are kept in order (none needs a command here). */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static List resolveLayout(List customLayout, Object sessionOptions, z0_2 commands) {
        return customLayout == null ? new ArrayList() : new ArrayList(customLayout);
    }
}
