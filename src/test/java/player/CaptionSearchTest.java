/*
 * Loads media whose meta lists one English caption file, then searches captions through the player
 * delegate. The listener records each matching cue as its start in milliseconds and its text
 * followed by "done", or else the error's name. Each search waits for a new answer before
 * returning, so searches never overlap.
 */
package player;

import static org.junit.Assert.assertEquals;

import app.captions.CaptionError;
import app.captions.SearchTextListener;
import captions.SubtitleCue;
import helpers.SubtitleSearcher;
import media.MediaTrack2;
import media.source.TaskRunnable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A caption search through the player (Player.searchCaptions, TaskRunnable 16) reads the selected
 * caption file from the HTTP stand-in and answers the cues that hold the text; its error answers.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptionSearchTest {
    private static final String CAPTION = "https://files.example/c/en.vtt";
    /**
     * Three cues start at 1 s, 3.5 s and 5 s. The first holds markup and the third capitals, so
     * the expected answers show that tags are dropped and matching ignores case.
     */
    private static final String VTT = "WEBVTT\n\n00:00:01.000 --> 00:00:02.000\nOpen the <b>door</b>\n\n"
            + "00:00:03.500 --> 00:00:04.000\nNobody is here\n\n00:00:05.000 --> 00:00:06.000\nThe DOOR closes\n";

    private PlayerRig rig;
    private final List<String> answers = new ArrayList<>();
    private final SearchTextListener listener = new SearchTextListener() {
        @Override
        public void onResults(List results) {
            for (Object cue : results) {
                answers.add(((SubtitleCue) cue).position + " " + ((SubtitleCue) cue).getText());
            }
            answers.add("done");
        }

        @Override
        public void onError(CaptionError error) {
            answers.add(error.name());
        }
    };

    @Before
    public void build() throws Exception {
        rig = new PlayerRig();
        rig.server.file(PlayerRig.META, PlayerRig.h6Meta(
                "\"captions\":[{\"url\":\"" + CAPTION + "\",\"lang\":\"en\",\"label\":\"English\"}]"));
        rig.delegate.loadMedia(PlayerRig.online());
        PlayerRig.await(() -> rig.delegate.getState() == 3);
    }

    @After
    public void stop() {
        rig.stop();
    }

    private void selectCaption() {
        // The caption is the first track of type 3; orElseThrow fails the test if the meta gave
        // none.
        MediaTrack2 english = Arrays.stream(rig.delegate.getTracks()).filter(t -> t.type == 3).findFirst().orElseThrow();
        rig.delegate.selectTracks(new MediaTrack2[]{english});
    }

    private void search(String text) throws InterruptedException {
        // Counting the answers before the call lets await detect this search's reply even after
        // earlier ones.
        int before = answers.size();
        rig.delegate.searchCaptions(text, listener);
        PlayerRig.await(() -> answers.size() > before);
    }

    @Test
    public void searchAnswersTheMatchingCuesOfTheSelectedCaptionFile() throws Exception {
        // The file is served before the track is selected, and both searches below share it.
        rig.server.file(CAPTION, VTT);
        selectCaption();

        search("door");
        search("nobody");

        // "door" matches the cues at 1000 and 5000 but not the one at 3500; "nobody" matches only
        // 3500. Each search ends with done.
        assertEquals("[1000 Open the door, 5000 The DOOR closes, done, 3500 Nobody is here, done]", answers.toString());
        // The caption file is read once and kept by the player.
        assertEquals(1, rig.server.requests.stream().filter(("GET " + CAPTION)::equals).count());
    }

    @Test
    public void searchWithoutASelectedCaptionSaysSo() throws Exception {
        // With no caption track selected, only the error is answered, without a trailing done.
        search("door");

        assertEquals("[CAPTION_NOT_SELECTED]", answers.toString());
    }

    @Test
    public void captionFileThatCannotBeReadIsANetworkError() throws Exception {
        // The caption track is selected, but its URL is never given a file on the server, so
        // reading it fails.
        selectCaption();

        search("door");

        assertEquals("[NETWORK_ERROR]", answers.toString());
    }

    @Test
    public void fileWithoutCuesCannotBeParsedInTheCastSearchEither() throws Exception {
        // The expanded Cast controls search through TaskRunnable 14 with their own searcher.
        rig.server.file(CAPTION, "WEBVTT\n\nno cues here\n");

        // The task runs on a new thread directly, not through the delegate, so no track needs
        // selecting. The served file has a header but no timed cue.
        new Thread(new TaskRunnable(new SubtitleSearcher(23, null), CAPTION, "door", listener, 14)).start();
        PlayerRig.await(() -> !answers.isEmpty());

        assertEquals("[UNABLE_TO_PARSE_CAPTION_FILE]", answers.toString());
    }
}
