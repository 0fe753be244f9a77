/*
 * Running it stores the record for its context.
 */
package app.playback2;

import events.EventContext;
import events.EventRecord;
import transport.EventScheduler;

/** Stand-in for the transport runtime's critical section of scheduling: the event is stored for its context. */
public final class DeferredTask implements Runnable {
    public final EventScheduler scheduler;
    public final EventContext context;
    public final EventRecord record;
    public final int kind;

    public DeferredTask(EventScheduler scheduler, EventContext context, EventRecord record, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public void run() {
        scheduler.persist(context, record);
    }
}
