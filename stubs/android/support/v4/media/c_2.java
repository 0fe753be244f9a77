package android.support.v4.media;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

/** Stand-in for the renamed androidx helper that sets a StaticLayout.Builder's text direction. */
public final class c_2 {
    public static void v(StaticLayout.Builder builder, TextDirectionHeuristic textDir) {
        builder.setTextDirection(textDir);
    }
}
