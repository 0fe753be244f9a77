package app.playback2;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for media3-session's SessionCommands: the commands (MediaRequest) a session offers a controller. */
public final class SessionCommands {
    public static final SessionCommands EMPTY = new SessionCommands();

    public final Commands commands;

    public SessionCommands(MediaRequest... commands) {
        this.commands = new Commands(new LinkedHashSet<>(Arrays.asList(commands)));
    }

    /** Whether a command with this code is offered. */
    public boolean contains(int commandCode) {
        for (MediaRequest command : commands.items) {
            if (command.commandCode == commandCode) {
                return true;
            }
        }
        return false;
    }

    /** The set of commands, read in the order they were given. */
    public static final class Commands {
        final Set<MediaRequest> items;

        Commands(Set<MediaRequest> items) {
            this.items = Collections.unmodifiableSet(items);
        }

        public Iterator<MediaRequest> elementIterator() {
            return items.iterator();
        }

        public boolean contains(Object command) {
            return items.contains(command);
        }
    }
}
