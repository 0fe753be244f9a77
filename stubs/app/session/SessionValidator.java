package app.session;

import java.util.Objects;

/** Stand-in for media3-session's check that two positions are in the same period. */
public final class SessionValidator {
    private SessionValidator() {
    }

    public static boolean isSamePeriod(PositionSnapshot a, PositionSnapshot b) {
        return Objects.equals(a.periodUid, b.periodUid);
    }
}
