package g9;

/** Stand-in for the renamed Kotlin companion object that the pre-cache uses as its creation lock. */
public final class l_2 {
}
