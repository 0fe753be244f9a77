package tables;

/** Stand-in for Room's ObserverWrapper: an observer with the tables it watches. */
public final class ObserverWrapper {

    public final TableObserver observer;
    public final String[] tables;

    public ObserverWrapper(TableObserver observer, String[] tables) {
        this.observer = observer;
        this.tables = tables;
    }
}
