package util;

import android.util.Pair;

import app.drm.SessionHandle;

import com.google.common.base.Preconditions;
import com.google.common.primitives.Ints;

import java.util.Collection;
import java.util.Map;

/** Stand-in for Guava's Ints.toArray and Preconditions.checkArgument, and media3's WidevineUtil licence durations. */
public final class Helpers {
    private Helpers() {
    }

    public static int[] toIntArray(Collection<? extends Number> values) {
        return Ints.toArray(values);
    }

    public static void checkArgument(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    /** The seconds left of the licence and of playback, from the session's key status; null without one. */
    public static Pair<Long, Long> getLicenseInfo(SessionHandle session) {
        Map<String, String> keyStatus = session.queryKeyStatus();
        if (keyStatus == null) {
            return null;
        }
        return new Pair<>(seconds(keyStatus, "LicenseDurationRemaining"), seconds(keyStatus, "PlaybackDurationRemaining"));
    }

    private static long seconds(Map<String, String> keyStatus, String property) {
        try {
            return Long.parseLong(keyStatus.get(property));
        } catch (NumberFormatException e) {
            return j1.k_2.TIME_UNSET;
        }
    }
}
