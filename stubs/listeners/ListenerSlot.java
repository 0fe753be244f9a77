package listeners;

import events.EventListener;

/** Stand-in for a renamed library holder of one listener. */
public class ListenerSlot {
    public EventListener listener;
}
