package transport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import backends.Backend;
import events.EventContext;
import events.EventRecord;
import locking.GuardImpl;

/** Stand-in for the transport runtime's DefaultScheduler: the registered backends, its guard and the events it stored. */
public class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("EventScheduler");

    public final Map<String, Backend> backendRegistry = new HashMap<>();
    public final Object guard = new GuardImpl();
    public final List<Object[]> stored = new ArrayList<>();

    public void persist(EventContext context, EventRecord record) {
        synchronized (stored) {
            stored.add(new Object[] {context, record});
        }
    }
}
