package app.handler;

import events.EventContext;

/** Stand-in for the transport runtime's WorkScheduler: schedules an upload of a context's events. */
public interface TaskScheduler {
    void schedule(EventContext context, int attemptNumber, boolean force);
}
