package j1;

/** Stand-in for media3's Rating, handed to session callbacks only. */
public final class e1_2 {
}
