package androidx.lifecycle;

/** Stand-in for lifecycle's Lifecycle.State. */
public enum m_2 {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    public boolean isAtLeast(m_2 state) {
        return compareTo(state) >= 0;
    }
}
