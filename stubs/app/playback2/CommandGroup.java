/*
 * Holds the custom command names a session offers.
 */
package app.playback2;

import java.util.Set;

/** Stand-in for media3-session's SessionCommands: the custom command names a session offers. */
public final class CommandGroup {
    public final Set<String> actions;

    public CommandGroup(Set<String> actions) {
        this.actions = actions;
    }
}
