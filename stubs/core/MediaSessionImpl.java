package core;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.playback2.CommandSet;
import app.playback2.ControllerInfo;
import app.playback2.ResultHolder;
import app.playback2.SessionCommands;
import app.session.ControllerRecord;

/**
 * Stand-in for media3-session's ConnectedControllersManager: the controllers connected to a session with
 * their binders, records and commands, guarded by one lock, and the results delivered to them.
 */
public class MediaSessionImpl {
    public final Object lock = new Object();
    public final List<ResultHolder> delivered = new ArrayList<>();
    private final Map<ControllerInfo, IBinder> binders = new HashMap<>();
    private final Map<ControllerInfo, ControllerRecord> records = new HashMap<>();
    private final Map<ControllerInfo, SessionCommands> sessionCommands = new HashMap<>();
    private final Map<ControllerInfo, CommandSet> playerCommands = new HashMap<>();

    public void deliver(ResultHolder result) {
        synchronized (lock) {
            delivered.add(result);
        }
    }

    public boolean isKnownController(ControllerInfo controller) {
        synchronized (lock) {
            return records.containsKey(controller);
        }
    }

    /** A controller that connects again keeps its record; its binder and commands are replaced. */
    public void addController(IBinder binder, ControllerInfo controller, SessionCommands commands, CommandSet players) {
        synchronized (lock) {
            if (!records.containsKey(controller)) {
                records.put(controller, new ControllerRecord());
            }
            binders.put(controller, binder);
            sessionCommands.put(controller, commands);
            playerCommands.put(controller, players);
        }
    }

    public ControllerRecord getControllerRecord(ControllerInfo controller) {
        synchronized (lock) {
            return records.get(controller);
        }
    }

    public SessionCommands getAvailableCommands(ControllerInfo controller) {
        synchronized (lock) {
            SessionCommands commands = sessionCommands.get(controller);
            return commands == null ? SessionCommands.EMPTY : commands;
        }
    }

    public boolean isCommandAvailable(int commandCode, ControllerInfo controller) {
        return getAvailableCommands(controller).contains(commandCode);
    }
}
