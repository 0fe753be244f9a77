/*
 * Parses a meta JSON string with VariantHolder and checks its getters and buildVideoInfo.
 * buildVideoInfo merges the caller's extras, a preview path and one extra poster into a VideoInfo
 * with captions, chapters and player options. The second test maps each missing field to its
 * result: some throw JSONException, others return null, NaN or an empty list.
 */
package app.variant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.LanguageEntry;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import player.ChapterState;
import video.CaptionTrack;
import video.ChapterItem;
import video.PosterImage;
import video.VideoInfo;

/** Kind 29: the meta JSON that every player reads. */
@RunWith(RobolectricTestRunner.class)
public class MetaJsonTest {

    /**
     * Lists two tech entries but gives a manifest object for only one. It also has a license map,
     * two captions (one default, one with captionName), one poster, a chapter without a title, an
     * rtl language, and speeds mixing a number and a string.
     */
    private static final String META = "{\"title\":\"Intro\",\"duration\":120,\"aspectRatio\":1.5,\"audioOnly\":false,"
            + "\"tech\":[\"dash\",\"hlse\"],"
            + "\"dash\":{\"manifest\":\"https://cdn.example/v/m.mpd\",\"licenseServers\":{\"com.widevine.alpha\":\"https://a.license.example/wv/:authToken\"}},"
            + "\"captions\":[{\"url\":\"https://cdn.example/en.vtt\",\"lang\":\"en\",\"label\":\"English\",\"isDefault\":true},"
            + "{\"url\":\"https://cdn.example/hi.vtt\",\"lang\":\"hi\",\"label\":\"Hindi\",\"captionName\":\"hi-auto\"}],"
            + "\"posters\":[{\"url\":\"https://cdn.example/p.jpg\",\"height\":360}],"
            + "\"chapters\":[{\"title\":\"Start\",\"startTime\":\"0\"},{\"startTime\":\"60\"}],"
            + "\"language\":{\"direction\":\"rtl\",\"id\":\"7\",\"name\":\"Arabic\",\"language\":\"ar\",\"hash\":\"h1\"},"
            + "\"playerConfig\":{\"options\":{\"id\":\"p1\",\"primaryColor\":\"#000000\",\"skipDuration\":5,"
            + "\"playbackSpeedOptions\":[1,\"1.5\"],\"collapseInSettings\":[\"speed\"],\"enableReportBug\":true}}}";

    @Test
    public void readsMetaAsThePlayerReceivesIt() throws Exception {
        VariantHolder meta = new VariantHolder(META);
        assertArrayEquals(new String[]{"dash", "hlse"}, meta.getTech());
        // A listed tech with no object, "hlse", and an unlisted one, "h6", both give "" instead of
        // throwing.
        assertEquals("https://cdn.example/v/m.mpd", meta.getManifestUrl("dash"));
        assertEquals("", meta.getManifestUrl("hlse"));
        assertEquals("", meta.getManifestUrl("h6"));
        assertEquals("https://a.license.example/wv/:authToken", meta.getLicenseServer());
        assertArrayEquals(new String[]{"https://cdn.example/p.jpg"}, meta.getPosters());
        LanguageEntry language = meta.getLanguage();
        // Direction "rtl" is stored as 1.
        assertEquals(1, language.direction);
        assertEquals("ar", language.language);

        HashMap<String, Object> extras = new HashMap<>();
        extras.put("showVolume", false);
        // The caller's poster is appended after the meta's own, making 2, and the extras map sets
        // showVolume to false.
        VideoInfo info = meta.buildVideoInfo("media-1", extras, "", new PosterImage("https://host/art.png", 0));
        assertEquals("Intro", info.title);
        // Seconds become milliseconds: duration 120 gives 120000, and skipDuration 5 likewise
        // gives 5000.
        assertEquals(Long.valueOf(120000), info.duration);
        // The empty preview argument passes straight through.
        assertEquals("", info.scrubbingPreviewUrl);
        assertEquals(2, info.posters.size());
        assertEquals("https://host/art.png", ((PosterImage) info.posters.get(1)).url);
        CaptionTrack english = (CaptionTrack) info.captions.get(0);
        CaptionTrack hindi = (CaptionTrack) info.captions.get(1);
        assertEquals("en", english.language);
        assertTrue(english.isDefault);
        assertNull(english.captionName);
        assertEquals("hi-auto", hindi.captionName);
        // An untitled chapter gets "" rather than null.
        assertEquals("", ((ChapterItem) info.chapters.get(1)).title);

        assertEquals("p1", info.playerConfig.id);
        ChapterState options = info.playerConfig.options;
        assertEquals("#000000", options.primaryColor);
        assertEquals(Integer.valueOf(5000), options.skipDuration);
        // The number 1 and the string "1.5" both come out as doubles.
        assertEquals(Arrays.asList(1.0, 1.5), options.playbackSpeedOptions);
        // The list ends with "feedback" and "aboutPlayer", added after the given "speed".
        assertEquals(Arrays.asList("speed", "feedback", "aboutPlayer"), options.collapseInSettings);
        assertFalse(options.showVolume);
        // The JSON sets none of these flags, so they show buildVideoInfo's defaults.
        assertTrue(options.showTimeText);
        assertTrue(options.enableSaveOffline);
        assertFalse(options.hideControlsOnPause);
        assertFalse(options.enablePiP);
        assertEquals("()", options.qualityLabels.separator);
        // qualityLabels is also filled in, though the JSON has no such field.
        assertEquals(Arrays.asList("GB_PER_HOUR", "ROUNDED_kbps"), options.qualityLabels.labels);
        // The caller's overrides are written into the meta's own options object.
        assertFalse(meta.buildVideoInfo("media-1", null, "/offline/preview", null).playerConfig.options.showVolume);
    }

    @Test
    public void documentedErrorPaths() throws Exception {
        // A null string fails at construction, not on first read.
        assertThrows(JSONException.class, () -> new VariantHolder((String) null));

        VariantHolder bare = new VariantHolder("{\"audioOnly\":true,\"dash\":{}}");
        // An empty "dash" object throws here, unlike the absent tech entries above that gave "".
        // Missing license and tech data also throw.
        assertThrows(JSONException.class, () -> bare.getManifestUrl("dash"));
        assertThrows(JSONException.class, bare::getLicenseServer);
        assertThrows(JSONException.class, bare::getTech);
        // Missing posters and captions return null instead, and a missing language gives an entry
        // whose language is null.
        assertNull(bare.getPosters());
        assertNull(bare.addCaptions(new java.util.ArrayList()));
        assertNull(bare.getLanguage().language);
        VideoInfo info = bare.buildVideoInfo("m", null, "", null);
        // buildVideoInfo copes with the bare meta: null posters, NaN aspect ratio and an empty
        // collapse list.
        assertNull(info.posters);
        assertTrue(Double.isNaN(info.aspectRatio));
        assertTrue(info.playerConfig.options.collapseInSettings.isEmpty());

        VariantHolder noUrl = new VariantHolder("{\"audioOnly\":false,\"posters\":[{\"height\":360}]}");
        // A poster with no url throws both here and inside buildVideoInfo; an empty object also
        // fails in buildVideoInfo.
        assertThrows(JSONException.class, noUrl::getPosters);
        assertThrows(JSONException.class, () -> noUrl.buildVideoInfo("m", null, "", null));
        assertThrows(JSONException.class, () -> new VariantHolder("{}").buildVideoInfo("m", null, "", null));
    }
}
