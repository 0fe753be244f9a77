package connect;

/** Stand-in for a renamed library source of tab entries. */
public interface ConnectorSource {
    int size();

    ServiceConnector[] getTabs();
}
