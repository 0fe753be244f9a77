package a8;

/** Stand-in for the renamed Material text appearance held by a text measurer. */
public final class d_2 {
}
