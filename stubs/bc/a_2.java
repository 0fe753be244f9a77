package bc;

/** Stand-in for Kotlin's CoroutineSingletons (renamed). */
public enum a_2 {
    COROUTINE_SUSPENDED
}
