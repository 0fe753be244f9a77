package app.persistence;

/** Stand-in for the Play-services transport event store seen as the cleaner of old events. */
public interface EventCleaner {
}
