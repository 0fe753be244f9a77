package tables;

/** Stand-in for Room's InvalidationTracker: its version. */
public final class TableTracker {

    public static final int version = 1;

    private TableTracker() {
    }
}
