package j1;

/** Stand-in for media3's AudioAttributes, handed to listeners only. */
public final class p_2 {
}
