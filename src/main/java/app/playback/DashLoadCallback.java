/*
 * Receives the outcome of a load through e_2: b turns an IOException into a failure on the
 * DownloadSession, while c turns the loaded j_2 into a filtered track list and a PlaybackRequest.
 * In c, the session's metadata JSON supplies title, description, duration, captions, audio tracks
 * and license fallbacks, and the finished request is posted to the session's handler with code 20.
 * The exceptions c catches end in session.fail rather than propagating. session must be set before
 * either callback runs, and context and manifestUrl before c.
 */
package app.playback;

import android.content.Context;
import android.util.Log;

import n8.a_2;
import app.compat.CharArrayHolder;
import app.format.DataRateFormatter;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import j1.t1_2;
import app.model.ErrorReport;
import app.model.MediaMetadata;
import f2.j_2;
import f2.e_2;
import f2.h_2;
import app.playback2.DispatchRunnable;
import pc.u_2;
import errors.ErrorCodes;
import media.MediaTrack2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class DashLoadCallback implements e_2 {

    public Context context;
    public DownloadSession session;
    public String manifestUrl;

    @Override
    public void b(IOException exception) {
        boolean liveContent = exception instanceof h_2;
        DownloadSession sessionObj = this.session;
        String tag = Log.getStackTraceString(exception);
        // UnsupportedEncodingException maps to 3106 and every other IOException to 5130, the same
        // split c uses in its catch.
        int unsatisfied = exception instanceof UnsupportedEncodingException ? 3106 : 5130;
        sessionObj.fail(new ErrorReport(ErrorCodes.messageFor(unsatisfied), unsatisfied, -1));
    }

    @Override
    public void c(j_2 helper) {
        TrackList track;
        ArrayList<MediaTrack2> trackList = new ArrayList<>();
        helper.b();
        a_2 iterator = u_2.f(helper.k[0], helper.m[0]).a.listIterator(0);
        // index counts list entries, not tracks, and goes up once per entry even when all of that
        // entry's tracks are dropped, so buildTrack always receives the entry's position.
        int index = 0;
        while (iterator.hasNext()) {
            t1_2 entry = (t1_2) iterator.next();
            TrackGroup trackGroup = entry.b;
            int trackType = trackGroup.c;
            for (int k = 0; k < trackGroup.a; k++) {
                Format trackFormat = trackGroup.d[k];
                // A type 3 track needs a non-null label and a type 2 track needs a positive i;
                // tracks of any other type pass this check unconditionally.
                if ((trackType != 3 || trackFormat.label != null) && (trackType != 2 || trackFormat.i > 0)) {
                    MediaTrack2 track2 = CharArrayHolder.buildTrack(index, trackGroup.b, k, trackType, trackFormat);
                    // A type 2 track is still built here but is only kept when DataRateFormatter
                    // accepts it for this context.
                    if (trackType != 2 || DataRateFormatter.isSupported(context, trackFormat)) {
                        trackList.add(track2);
                    }
                }
            }
            index++;
        }
        // An empty result maps to the shared EMPTY instance, which is what makes the identity test
        // further down work.
        track = trackList.isEmpty() ? TrackList.EMPTY : new TrackList((MediaTrack2[]) trackList.toArray(new MediaTrack2[0]));
        DownloadSession cache = this.session;
        String manifestUrl = this.manifestUrl;
        try {
            // The URL and the "dash" object are read before the empty-track check, so a missing
            // "dash" key fails with 3106 even when no tracks survived.
            String url = CharArrayHolder.buildRequestUrl(cache.meta.getVideoId(), DownloadSession.buildKey(cache.playbackInfo, cache.token));
            JSONObject dashInfo = ((JSONObject) cache.meta.value).getJSONObject("dash");
            String servers = dashInfo.has("fallbackLicenseServers") ? dashInfo.getJSONArray("fallbackLicenseServers").toString() : null;
            String fallbackLicenseUrl = null;
            // A JSONException from the fallback list is only logged and leaves fallbackLicenseUrl
            // null; only the first entry is ever used.
            try {
                String[] fallbackUrls = cache.meta.getFallbackLicenseUrls();
                if (fallbackUrls.length > 0) {
                    fallbackLicenseUrl = fallbackUrls[0];
                }
            } catch (JSONException ex) {
                Log.getStackTraceString(ex);
            }
            if (track == TrackList.EMPTY) {
                cache.fail(new ErrorReport(ErrorCodes.messageFor(3108), 3108, -1));
            } else {
                String videoId = CharArrayHolder.extractVideoId(cache.playbackInfo);
                // The duration is multiplied by 1000 as a long, e.g. 95 becomes 95000, and a
                // missing key gives 0 through optInt.
                MediaMetadata metadata = new MediaMetadata(3, videoId, ((JSONObject) cache.meta.value).optString("title"), ((JSONObject) cache.meta.value).optString("description"), ((JSONObject) cache.meta.value).optInt("duration") * 1000L);
                // dataStr uses the same token, videoId and playbackInfo keys that PlayerLoader
                // reads from its clientData.
                String dataStr = new JSONObject().put("token", cache.token).put("videoId", videoId).put("playbackInfo", cache.playbackInfo).toString();
                ArrayList subtitles = new ArrayList();
                cache.meta.addCaptions(subtitles);
                ArrayList audioList = new ArrayList();
                cache.meta.addAudioTracks(audioList);
                PlaybackRequest request = new PlaybackRequest(videoId, metadata, track.tracks, cache.licenseUrl, manifestUrl, fallbackLicenseUrl, url, servers, dataStr, subtitles, cache.cookies);
                cache.handler.post(new DispatchRunnable(cache, 20, request));
            }
        } catch (JSONException | IOException | IllegalArgumentException e) {
            Exception exception = e;
            String tag = Log.getStackTraceString(exception);
            // JSONException, IllegalArgumentException and UnsupportedEncodingException give 3106;
            // any other IOException gives 5130.
            int unsatisfied = ((exception instanceof JSONException) || (exception instanceof IllegalArgumentException) || (exception instanceof UnsupportedEncodingException)) ? 3106 : 5130;
            DownloadSession sessionObj = cache;
            sessionObj.fail(new ErrorReport(ErrorCodes.messageFor(unsatisfied), unsatisfied, -1));
        }
    }

}
