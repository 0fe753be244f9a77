package pc;

/** Stand-in for kotlinx.coroutines' CoroutineScope (renamed). */
public interface s {
}
