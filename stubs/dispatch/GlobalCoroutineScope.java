package dispatch;

/** Stand-in for kotlinx.coroutines' GlobalScope. */
public final class GlobalCoroutineScope implements pc.s {
    public static final GlobalCoroutineScope instance = new GlobalCoroutineScope();

    private GlobalCoroutineScope() {
    }
}
