package tables;

import java.util.Set;

/** Stand-in for Room's InvalidationTracker.Observer: told which of its tables changed. */
public interface TableObserver {
    void onInvalidated(Set<String> tables);
}
