/*
 * Maps SDK error codes to display text in two steps. An exact match on the code is tried first.
 * When there is none, the thousands digit picks a group text.
 */
package errors;

/**
 * The SDK's error codes and the text that goes with each. Codes without a text of their own get the
 * text of their group (1xxx setup, 2xxx and 5xxx network, 3xxx meta, 4xxx parameters, 6xxx
 * device and DRM).
 */
public final class ErrorCodes {

    /**
     * Private, so no instance is ever made; only the static lookup is used.
     */
    private ErrorCodes() {
    }

    public static String messageFor(int code) {
        // Exact codes win over their group, e.g. 5135 reads "Video not found" rather than the 5xxx
        // "Network error".
        switch (code) {
            case 1203: return "Player engine not found";
            case 1220: return "No supported stream technology";
            case 1223: return "Meta lists no stream technology";
            case 1250: case 1251: case 1253: return "DRM setup failed";
            case 2005: case 5150: case 5151: case 5152: case 5153: return "License request failed";
            case 3100: case 3102: return "Invalid video meta";
            case 4101: return "Invalid playback parameters";
            case 5110: case 5112: case 5113: case 5114: return "Could not load media";
            case 5120: case 5124: return "Could not fetch video meta";
            case 5122: return "Video meta request refused";
            case 5123: return "Video meta server error";
            case 5130: case 5132: case 5133: return "Could not load manifest";
            case 5135: return "Video not found";
            case 5160: case 5161: case 5162: return "Could not read downloaded media";
            case 6187: return "Offline license expired";
            default:
                break;
        }
        // Integer division selects the group: 5121 has no text of its own, and 5121 / 1000 = 5
        // gives "Network error". Codes such as 7001 or -5 (which divides to 0) fall through to
        // "Unknown error".
        switch (code / 1000) {
            case 1: return "Player setup error";
            case 2: case 5: return "Network error";
            case 3: return "Invalid video meta";
            case 4: return "Invalid parameters";
            case 6: return "Playback error";
            default: return "Unknown error";
        }
    }
}
