package tables;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Room's ObserverWrapper: an observer with the tables it watches. */
public final class ObserverWrapper {

    public final TableObserver observer;
    public final String[] tables;

    public ObserverWrapper(TableObserver observer, String[] tables) {
        this.observer = observer;
        this.tables = tables;
    }

    /** Tells the observer the changed tables that it watches, if there are any. */
    public void notifyByTableNames(String[] changed) {
        Set<String> invalidated = new HashSet<>();
        for (String table : changed) {
            for (String watched : tables) {
                if (watched.equalsIgnoreCase(table)) {
                    invalidated.add(watched);
                }
            }
        }
        if (!invalidated.isEmpty()) {
            observer.onInvalidated(invalidated);
        }
    }
}
