package model;

import events.EventContext;

import priority.Priorities;

/** Stand-in for the transport runtime's TransportContext builder. */
public final class MediaSessionWrapper {
    public String name;
    public Priorities priority;
    public byte[] extras;

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(Priorities priority) {
        this.priority = priority;
    }

    /** A name and a priority are required. */
    public EventContext build() {
        if (name == null || priority == null) {
            throw new IllegalStateException("Missing required properties: backendName/priority");
        }
        return new EventContext(name, priority, extras);
    }
}
