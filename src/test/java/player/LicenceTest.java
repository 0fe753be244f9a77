/*
 * Drives licence handling for protected DASH streams and for stored offline downloads through
 * PlayerRig. Each test serves a DASH manifest carrying a content-protection entry. It then loads
 * either online media whose meta names licence servers, or an offline item written straight into
 * the download index, and reads the rig's recorded events and the server's request log. The shadow
 * registered by @Config answers true to every crypto scheme check, which the online tests rely on
 * for the DASH branch to be taken.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaDrm;
import android.net.Uri;

import download.DbProvider;
import androidx.media3.exoplayer.offline.DefaultDownloadIndex;
import androidx.media3.exoplayer.offline.Download;
import f2.q_2;
import playback.ClippedMedia;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A DRM stream's licence is asked for through DrmSessionProvider and LicenseFetcher at the
 * meta's licence server, whose stand-in refuses: the load ends in the licence error.
 * An offline media whose stored licence has expired fails with 6187 before any meta is read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LicenceTest.WidevineDevice.class)
public class LicenceTest {
    private static final String MPD = "https://cdn.example/d/manifest.mpd";
    /**
     * No response is registered for the licence hosts, and the tests expect every licence request
     * to them to be refused.
     */
    private static final String LICENCE = "https://drm.license.example/wv/lic";

    private PlayerRig rig;

    @Before
    public void build() throws Exception {
        rig = new PlayerRig();
        // The manifest's 8-second duration matches the meta's duration of 8, and its single
        // 640x360 video representation carries the protection entry that makes the player ask for
        // a licence.
        rig.server.file(MPD, "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" mediaPresentationDuration=\"PT8S\"><Period>"
                + "<AdaptationSet id=\"v\" contentType=\"video\" mimeType=\"video/mp4\">"
                + "<ContentProtection schemeIdUri=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\"><pssh>AAAAAA==</pssh></ContentProtection>"
                + "<Representation id=\"1\" bandwidth=\"500000\" width=\"640\" height=\"360\" codecs=\"avc1\"/></AdaptationSet></Period></MPD>");
    }

    @After
    public void stop() {
        rig.stop();
    }

    /**
     * more is spliced inside the dash object right after licenseServers, so a non-empty value must
     * start with a comma. With "" the meta names only the primary licence server.
     */
    private static String dashMeta(String more) {
        return "{\"title\":\"Clip\",\"duration\":\"8\",\"audioOnly\":false,\"tech\":[\"dash\"],\"dash\":{\"manifest\":\"" + MPD
                + "\",\"licenseServers\":{\"com.widevine.alpha\":\"" + LICENCE + "\"}" + more + "}}";
    }

    /**
     * Matches on the request log's "METHOD URL" form, so only POSTs to that host count, whatever
     * their path.
     */
    private long posts(String host) {
        return rig.server.requests.stream().filter(r -> r.startsWith("POST https://" + host)).count();
    }

    @Test
    public void refusedLicenceEndsInTheLicenceError() throws Exception {
        rig.server.file(PlayerRig.META, dashMeta(""));

        rig.delegate.loadMedia(PlayerRig.online());
        PlayerRig.await(() -> rig.events.toString().contains("failed"));

        // Exactly one POST shows the refused licence was not retried against the same server
        // before code 2005 was reported.
        assertEquals(1, posts("drm.license.example"));
        assertTrue(rig.events.toString(), rig.saw("failed 2005"));
    }

    @Test
    public void refusedLicenceIsAskedOfEachFallbackServerInTurn() throws Exception {
        rig.server.file(PlayerRig.META, dashMeta(",\"fallbackLicenseServers\":[\"backup.license.example\"]"));

        rig.delegate.loadMedia(PlayerRig.online());
        PlayerRig.await(() -> rig.events.toString().contains("failed"));

        // Each host gets exactly one POST before the single failure is reported, so the fallback
        // server is asked once after the primary refuses.
        assertEquals(1, posts("drm.license.example"));
        assertEquals(1, posts("backup.license.example"));
        assertTrue(rig.events.toString(), rig.saw("failed 2005"));
    }

    /** A finished download of v1 whose licence keys (the stand-in's "level:licenceEnd:playbackEnd") end at endSec. */
    private void storeDownload(long endSec) throws Exception {
        // The end is in whole seconds since the epoch, as the callers pass
        // System.currentTimeMillis() / 1000 plus an offset.
        byte[] keys = ("L1:" + endSec + ":" + endSec).getBytes(StandardCharsets.UTF_8);
        q_2 request = new q_2("v1", Uri.parse("file:///d/v1/manifest.mpd"), "application/dash+xml", null, keys, null,
                "{\"title\":\"Clip\"}".getBytes(StandardCharsets.UTF_8));
        ((DefaultDownloadIndex) DbProvider.get(rig.activity).downloadIndex).putDownload(new Download(request, 3, 0, 0, 100, 0, 0, new Download.Progress(100, 100f)));
    }

    private static ClippedMedia offline() {
        return new ClippedMedia("v1", null, null, true, "v1", 0, Long.MAX_VALUE, 0, false, false,
                false, false, 0, new String[0], false, true, false, null, null, null, false, null, null, null);
    }

    @Test
    public void expiredOfflineLicenceFailsWith6187WithoutReadingMeta() throws Exception {
        // The stored licence ended 60 seconds ago.
        storeDownload(System.currentTimeMillis() / 1000 - 60);

        rig.delegate.loadMedia(offline());
        PlayerRig.await(() -> rig.saw("failed 6187"));

        assertTrue(rig.events.toString(), rig.saw("failed 6187"));
        // No "loaded" event and an empty request log show that the expiry is caught before the
        // meta or any other network request is made.
        assertFalse(rig.events.toString(), rig.saw("loaded"));
        assertTrue(rig.server.requests.toString(), rig.server.requests.isEmpty());
    }

    @Test
    public void offlineLicenceInForceIsNotReportedExpired() throws Exception {
        // The licence ends an hour ahead, so it is still in force when the load runs.
        storeDownload(System.currentTimeMillis() / 1000 + 3600);

        rig.delegate.loadMedia(offline());
        // This waits only for the first event of any kind: the test needs just the absence of the
        // expiry failure, not a finished load.
        PlayerRig.await(() -> !rig.events.isEmpty());

        assertFalse(rig.events.toString(), rig.saw("failed 6187"));
    }

    /** A device with Widevine, so that the player picks DASH for a meta with a licence server. */
    @Implements(MediaDrm.class)
    public static class WidevineDevice {
        @Implementation
        protected static boolean isCryptoSchemeSupported(UUID uuid) {
            return true;
        }
    }
}
