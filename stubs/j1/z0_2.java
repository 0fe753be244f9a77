package j1;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for media3's Player.Commands: the set of command numbers a player offers. */
public final class z0_2 {
    private final Set<Integer> commands = new HashSet<>();

    public z0_2(int... commands) {
        for (int command : commands) {
            this.commands.add(command);
        }
    }

    public boolean isCommandAvailable(int command) {
        return commands.contains(command);
    }

    /** The commands that both sets offer. */
    public z0_2 intersect(z0_2 other) {
        z0_2 both = new z0_2();
        for (int command : commands) {
            if (other.isCommandAvailable(command)) {
                both.commands.add(command);
            }
        }
        return both;
    }
}
