package app.scheduling;

import eventstore.LocalEventStore;

/** Stand-in for the transport runtime's work initializer: the event store it works on. */
public final class WorkScheduler {
    public final LocalEventStore store;

    public WorkScheduler(LocalEventStore store) {
        this.store = store;
    }

    /** Where the initializer schedules the upload of each context that still has events. */
    public app.handler.TaskScheduler scheduler;
}
