/*
 * Maps modes 1, 2 and 3 to constant names; any other number, 0 included, gives the four-letter
 * string "null", not a null reference.
 */
package u;

/** Names of the playback modes that the Flutter bridge numbers 1 to 3. */
public final class PlaybackModes {
    private PlaybackModes() {
    }

    public static String nameOf(int mode) {
        switch (mode) {
            case 1:
                return "STOP_PLAYBACK_ON_DISPOSE";
            case 2:
                return "CONTINUE_PLAYBACK_ON_BACK_PRESS";
            case 3:
                return "CONTINUE_PLAYBACK_ON_APP_EXIT";
            default:
                return "null";
        }
    }
}
