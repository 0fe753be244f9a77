package geometry;

/** Stand-in for androidx core's renamed font-style extractor: a task's priority and whether it is active. */
public interface AttributeExtractor {
    int getPriority(Object task);

    boolean isActive(Object task);
}
