package j1;

/** Stand-in for a media3 listener value that the player never sends here. */
public final class g_2 {
}
