package androidx.media3.common;

/** Stand-in for media3's Rating, handed to session callbacks only. */
public final class Rating {
}
