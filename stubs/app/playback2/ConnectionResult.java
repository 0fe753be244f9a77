/*
 * Defaults grant the rating command, the library commands for a library session, and player
 * commands 1 to 35.
 */
package app.playback2;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.common.collect.ImmutableList;

/** Stand-in for media3-session's MediaSession.ConnectionResult: what a session grants a controller that connects. */
public final class ConnectionResult {
    public final SessionCommands sessionCommands;
    public final CommandSet playerCommands;
    public PendingIntent activity;
    public ImmutableList layout;
    public Bundle extras;

    public ConnectionResult(SessionCommands sessionCommands, CommandSet playerCommands) {
        this.sessionCommands = sessionCommands;
        this.playerCommands = playerCommands;
    }

    /** What a session grants by default: the rating command (40010). */
    public static final SessionCommands DEFAULT_SESSION_COMMANDS = new SessionCommands(SessionCommands.ofCode(40010));

    /** What a library session grants by default: also its browse and search commands (50000-50006). */
    public static final SessionCommands DEFAULT_SESSION_AND_LIBRARY_COMMANDS = new SessionCommands(
            SessionCommands.ofCode(40010), SessionCommands.ofCode(50000), SessionCommands.ofCode(50001),
            SessionCommands.ofCode(50002), SessionCommands.ofCode(50003), SessionCommands.ofCode(50004),
            SessionCommands.ofCode(50005), SessionCommands.ofCode(50006));

    /** Every player command (1-35). */
    public static final CommandSet DEFAULT_PLAYER_COMMANDS = new CommandSet(allPlayerCommands());

    private static java.util.Set<Integer> allPlayerCommands() {
        java.util.Set<Integer> commands = new java.util.HashSet<>();
        for (int command = 1; command <= 35; command++) {
            commands.add(command);
        }
        return commands;
    }
}
