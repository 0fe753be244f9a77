package tables;

/** Stand-in for Room's InvalidationTracker.Observer. */
public interface TableObserver {
}
