/*
 * Compares and hashes by the set of command numbers alone.
 */
package app.playback2;

import java.util.Set;

/** Stand-in for media3's Player.Commands: the set of player command numbers. */
public final class CommandSet {
    public final Set<Integer> commands;

    public CommandSet(Set<Integer> commands) {
        this.commands = commands;
    }

    public boolean contains(int command) {
        return commands.contains(command);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CommandSet && commands.equals(((CommandSet) obj).commands);
    }

    @Override
    public int hashCode() {
        return commands.hashCode();
    }
}
