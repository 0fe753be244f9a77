package vtt;

import android.text.Html;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the media engine's renamed WebVTT cue parser: the line, position and size settings, and the cue text without tags. */
public final class CueParser {
    public static final Pattern PATTERN = Pattern.compile("(\\S+?):(\\S+)");

    private CueParser() {
    }

    public static void parseSettings(String settings, CueInfoBuilder builder) {
        Matcher matcher = PATTERN.matcher(settings);
        while (matcher.find()) {
            String value = matcher.group(2);
            int comma = value.indexOf(',');
            // Text after a comma, the anchor, is dropped here, and a value without % is kept as a
            // plain number, whereas the WebVTT parser reads it as a line number and ignores it for
            // position or size.
            String number = comma < 0 ? value : value.substring(0, comma);
            try {
                switch (matcher.group(1)) {
                    case "line":
                        builder.line = percent(number);
                        break;
                    case "position":
                        builder.position = percent(number);
                        break;
                    case "size":
                        builder.size = percent(number);
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException ignored) {
            }
        }
    }

    private static float percent(String number) {
        return number.endsWith("%") ? Float.parseFloat(number.substring(0, number.length() - 1)) / 100.0F : Float.parseFloat(number);
    }

    /** The text with its tags dropped and its entities decoded. */
    public static CharSequence parseText(String id, String text, List styles) {
        return Html.fromHtml(text.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
