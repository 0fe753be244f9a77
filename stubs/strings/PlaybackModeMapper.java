package strings;

/** Stand-in for Kotlin's string concatenation helper. */
public final class PlaybackModeMapper {

    private PlaybackModeMapper() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
