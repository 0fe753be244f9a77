package androidx.lifecycle;

/** Stand-in for lifecycle's LifecycleOwner. */
public interface s {
    LifecycleRegistry getLifecycle();
}
