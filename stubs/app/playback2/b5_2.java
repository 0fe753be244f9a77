package app.playback2;

import java.util.Collection;

import n8.x0_2;

/** Stand-in for media3-session's SessionCommands (renamed): a = the commands a session offers a controller. */
public final class b5_2 {
    public final x0_2 a;

    public b5_2(Collection commands) {
        this.a = x0_2.copyOf(commands);
    }
}
