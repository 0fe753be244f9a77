package tables;

/** Stand-in for Room's MultiInstanceInvalidationClient: the registry it notifies. */
public final class TableInvalidator {

    public final ObserverRegistry registry = new ObserverRegistry();
}
