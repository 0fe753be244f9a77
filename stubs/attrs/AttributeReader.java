package attrs;

/** Stand-in for androidx core's renamed font-style extractor: an entry's index and whether it is enabled. */
public interface AttributeReader {
    int getIndex(Object entry);

    boolean isEnabled(Object entry);
}
