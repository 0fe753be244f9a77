package androidx.lifecycle;

/** Stand-in for lifecycle's Observer of a LiveData value. */
public interface d0_2 {
    void a(Object value);
}
