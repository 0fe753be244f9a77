/*
 * Scans the file line by line for a timing line, turns its start time into milliseconds, then
 * gathers the lines after it, up to the next blank line, as that cue's text. Lines before or
 * between cues, such as a WEBVTT header, cue numbers or notes, are skipped because they hold no
 * "-->" timing. Cues stay in file order and become one SubtitleTrack.
 */
package captions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tracks.SubtitleTrack;

/**
 * Reads a caption file (WebVTT or SubRip) into its cues for caption search: each cue's start time in ms
 * and its text lines, joined with a newline and without markup tags.
 */
public final class Reporter {
    /**
     * Hours are optional and unbounded, minutes have one or two digits, seconds two, and the
     * fraction one to three digits after '.' or ','. Only the part before "-->" is read, so end
     * times are ignored.
     */
    private static final Pattern TIMING = Pattern.compile(
            "^\\s*(?:(\\d+):)?(\\d{1,2}):(\\d{2})[.,](\\d{1,3})\\s*-->");
    private static final Pattern TAG = Pattern.compile("<[^>]*>");

    private Reporter() {
    }

    /** Fails with IllegalArgumentException when the stream holds no cue. The stream is closed. */
    public static SubtitleTrack parse(InputStream stream) throws IOException {
        List<SubtitleCue> cues = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher timing = TIMING.matcher(line);
                if (!timing.find()) {
                    continue;
                }
                long start = toMillis(timing);
                StringBuilder text = new StringBuilder();
                // A timing line at the end of the file, or one followed by a blank line, still
                // yields a cue, with empty text.
                while ((line = reader.readLine()) != null && !line.trim().isEmpty()) {
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    // Tags are removed line by line, so "<i>Hi</i>" becomes "Hi".
                    text.append(TAG.matcher(line).replaceAll(""));
                }
                cues.add(new SubtitleCue(start, text.toString()));
            }
        }
        // Checked after the reader is closed, so the stream is closed on this path too.
        if (cues.isEmpty()) {
            throw new IllegalArgumentException("No caption cues found");
        }
        return new SubtitleTrack(cues);
    }

    private static long toMillis(Matcher timing) {
        long hours = timing.group(1) == null ? 0 : Long.parseLong(timing.group(1));
        long minutes = Long.parseLong(timing.group(2));
        long seconds = Long.parseLong(timing.group(3));
        String fraction = timing.group(4);
        // The fraction is scaled to ms by its length: "5" is 500, "05" is 50, "005" is 5.
        long millis = Long.parseLong(fraction) * (fraction.length() == 1 ? 100 : fraction.length() == 2 ? 10 : 1);
        // "01:02:03,400" gives ((1*60+2)*60+3)*1000+400 = 3723400, while "00:01.5" has no hour
        // group and gives 1500.
        return ((hours * 60 + minutes) * 60 + seconds) * 1000 + millis;
    }
}
