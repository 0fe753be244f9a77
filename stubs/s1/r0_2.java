package s1;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import androidx.media3.exoplayer.ExoPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.drm.LicenseException;
import app.drm.SessionProvider;
import app.drm.SessionResult;
import j1.b1_2;
import j1.c1_2;
import androidx.media3.common.BasePlayer;
import j1.j0_2;
import j1.k_2;
import j1.m1_2;
import j1.n0_2;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.MediaItem;
import j1.t1_2;
import androidx.media3.common.ParserException;
import j1.u1_2;
import androidx.media3.common.Format;
import j1.w0_2;
import j1.x0_2;
import j1.x1_2;
import j1.z0_2;
import p1.DataSpec;
import p1.a0_2;
import p1.c0_2;
import p1.x_2;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

/**
 * Stand-in for media3's ExoPlayerImpl: no decoding and no rendering. prepare() fetches the item's
 * manifest (DASH MPD, HLS playlist, or the progressive file) on a loading thread and reads its
 * tracks and duration; the player then moves idle (1) → buffering (2) → ready (3), the position
 * follows the clock while ready and playing, scaled by the speed, and the player ends (4) at the
 * duration. A manifest that cannot be fetched or read ends in a source error (s) and idle;
 * protected content (ContentProtection, EXT-X-KEY) first loads its keys through the DRM session
 * manager of the item, and a refused licence ends in a renderer error.
 * Listener calls run on the looper that built the player. s = analytics collector, P = selected
 * video format, E1 = thread check.
 */
public final class r0_2 extends BasePlayer implements ExoPlayer {
    public static final int ERROR_CODE_IO_NETWORK_CONNECTION_FAILED = 2001;
    public static final int ERROR_CODE_IO_BAD_HTTP_STATUS = 2004;
    public static final int ERROR_CODE_IO_FILE_NOT_FOUND = 2005;
    public static final int ERROR_CODE_PARSING_MANIFEST_MALFORMED = 3002;

    private static final int[] COMMANDS = new int[35];

    static {
        for (int i = 0; i < COMMANDS.length; i++) {
            // All numbers 1 to 35 are filled in, and getCommands always offers every one;
            // ExoPlayer's available commands change with the playlist and player state.
            COMMANDS[i] = i + 1;
        }
    }

    public final DefaultAnalyticsCollector s = new DefaultAnalyticsCollector();
    public Format P;

    private final Handler handler;
    private final CopyOnWriteArrayList<b1_2> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endTask = this::onReachedEnd;
    private MediaItem mediaItem;
    private int state = 1;
    private boolean playWhenReady;
    private boolean playing;
    private x0_2 parameters = new x0_2(1f);
    private long durationMs = k_2.TIME_UNSET;
    private long basePositionMs;
    private long baseRealtimeMs;
    private u1_2 tracks = u1_2.EMPTY;
    private w0_2 error;
    private int loadId;
    private boolean firstFrameReported;
    private SurfaceView surfaceView;
    private SessionProvider drmProvider;

    public r0_2(Context context) {
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void E1() {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    @Override
    public int a() {
        return state;
    }

    @Override
    public boolean k() {
        return playWhenReady;
    }

    @Override
    public MediaItem N0() {
        return mediaItem;
    }

    @Override
    public void W(b1_2 listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(b1_2 listener) {
        listeners.remove(listener);
    }

    @Override
    public long I0() {
        long position = basePositionMs;
        if (playing) {
            // Position here follows the clock, not renderers as in ExoPlayer: base 2000 ms, then
            // 1500 ms elapsed at speed 1.5, gives 2000 + 2250 = 4250 ms, which is then capped at
            // the duration.
            position += (long) ((SystemClock.elapsedRealtime() - baseRealtimeMs) * parameters.a);
        }
        return durationMs == k_2.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    @Override
    public long o() {
        return durationMs;
    }

    @Override
    public long F() {
        // Nothing is downloaded ahead of time here: once ready, the whole item counts as buffered.
        return state == 3 || state == 4 ? Math.max(I0(), durationMs) : I0();
    }

    @Override
    public u1_2 M() {
        return tracks;
    }

    @Override
    public void j0(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void setMediaItem(MediaItem mediaItem, long startPositionMs) {
        boolean prepared = state != 1;
        loadId++;
        handler.removeCallbacks(endTask);
        this.mediaItem = mediaItem;
        this.durationMs = k_2.TIME_UNSET;
        this.basePositionMs = Math.max(0, startPositionMs);
        this.tracks = u1_2.EMPTY;
        this.P = null;
        this.error = null;
        this.firstFrameReported = false;
        // A prepared player drops to idle and prepares again, so listeners hear idle and then
        // buffering; ExoPlayer goes straight to buffering for a new item.
        setState(1);
        for (b1_2 listener : listeners) {
            listener.m0(3, mediaItem);
            listener.X(new m1_2(mediaItem, durationMs), 0);
        }
        if (prepared) {
            prepare();
        }
    }

    @Override
    public void prepare() {
        // With no item, or an item whose b is null, the player just stays idle; ExoPlayer's
        // prepare on an empty playlist moves to ended.
        if (state != 1 || mediaItem == null || mediaItem.b == null) {
            return;
        }
        error = null;
        setState(2);
        // Every load takes a new id, and setMediaItem and stop raise loadId too, so onLoaded or
        // onLoadError of an older load returns without effect.
        final int id = ++loadId;
        final MediaItem item = mediaItem;
        final SessionProvider provider = drmProvider;
        Thread loader = new Thread(() -> {
            Manifest manifest;
            try {
                manifest = Manifest.load(item.b);
                if (manifest.protectedContent) {
                    SessionResult manager = item.b.c == null || provider == null ? SessionResult.NONE : provider.get(item);
                    manager.acquireSession(item, manifest.schemeData);
                }
            } catch (IOException e) {
                handler.post(() -> onLoadError(id, e));
                return;
            }
            handler.post(() -> onLoaded(id, manifest));
        }, "ExoPlayer:Loader");
        loader.setDaemon(true);
        loader.start();
    }

    private void onLoaded(int id, Manifest manifest) {
        if (id != loadId) {
            return;
        }
        durationMs = manifest.durationMs;
        if (durationMs != k_2.TIME_UNSET) {
            basePositionMs = Math.min(basePositionMs, durationMs);
        }
        List<TrackGroup> groups = new ArrayList<>(manifest.groups);
        List<n0_2> subtitles = mediaItem.b.subtitleConfigurations;
        if (subtitles != null) {
            for (int i = 0; i < subtitles.size(); i++) {
                n0_2 subtitle = subtitles.get(i);
                groups.add(new TrackGroup("subtitle:" + i, k_2.TRACK_TYPE_TEXT, new Format(String.valueOf(subtitle.uri),
                        subtitle.label, subtitle.language, -1, null, subtitle.mimeType, -1, -1)));
            }
        }
        List<t1_2> selected = new ArrayList<>();
        boolean[] typeSelected = new boolean[4];
        for (TrackGroup group : groups) {
            selected.add(defaultSelection(group, typeSelected));
        }
        setTracks(new u1_2(selected), true);
        for (b1_2 listener : listeners) {
            listener.X(new m1_2(mediaItem, durationMs), 1);
        }
        setState(3);
        if (!firstFrameReported && P != null) {
            firstFrameReported = true;
            for (b1_2 listener : listeners) {
                listener.S();
            }
        }
    }

    private void onLoadError(int id, IOException cause) {
        if (id != loadId) {
            return;
        }
        int code = cause instanceof c0_2 ? ERROR_CODE_IO_BAD_HTTP_STATUS
                : cause instanceof ParserException ? ERROR_CODE_PARSING_MANIFEST_MALFORMED
                : cause instanceof x_2 ? ERROR_CODE_IO_FILE_NOT_FOUND
                : ERROR_CODE_IO_NETWORK_CONNECTION_FAILED;
        s1.s playbackError = cause instanceof LicenseException
                ? s1.s.createForRenderer(cause, ((LicenseException) cause).errorCode)
                : s1.s.createForSource(cause, code);
        error = playbackError;
        for (b1_2 listener : listeners) {
            listener.t0(playbackError);
            listener.Q(playbackError);
        }
        setState(1);
    }

    /** The first group of a type is selected: every video track (adaptive), the first audio track; no text. */
    private static t1_2 defaultSelection(TrackGroup group, boolean[] typeSelected) {
        boolean[] selected = new boolean[group.a];
        int type = group.c;
        // Nothing is scored as in media3's DefaultTrackSelector: the first non-empty group of each
        // type wins, so video V, audio A1, audio A2 and text T give all of V and only A1's first
        // track.
        if (type > 0 && type < typeSelected.length && !typeSelected[type] && type != k_2.TRACK_TYPE_TEXT && group.a > 0) {
            typeSelected[type] = true;
            if (type == k_2.TRACK_TYPE_VIDEO) {
                java.util.Arrays.fill(selected, true);
            } else {
                selected[0] = true;
            }
        }
        return new t1_2(group, selected);
    }

    /**
     * Selects one track of the current tracks (by group and track index) in place of the other
     * tracks of its type. A text track can also be turned off with trackIndex -1.
     */
    @Override
    public void selectTrack(int groupIndex, int trackIndex) {
        List<t1_2> groups = new ArrayList<>(tracks.a);
        int type = groups.get(groupIndex).b.c;
        for (int i = 0; i < groups.size(); i++) {
            t1_2 group = groups.get(i);
            if (group.b.c == type) {
                boolean[] selected = new boolean[group.a];
                if (i == groupIndex && trackIndex >= 0) {
                    selected[trackIndex] = true;
                }
                groups.set(i, new t1_2(group.b, selected));
            }
        }
        setTracks(new u1_2(groups), false);
    }

    /** Goes back to the default selection for one track type. */
    @Override
    public void clearTrackSelection(int trackType) {
        List<t1_2> groups = new ArrayList<>(tracks.a);
        boolean[] typeSelected = new boolean[4];
        for (int i = 0; i < groups.size(); i++) {
            t1_2 group = groups.get(i);
            if (group.b.c == trackType) {
                // defaultSelection never picks text, so clearing the text type turns every text
                // group off.
                groups.set(i, defaultSelection(group.b, typeSelected));
            }
        }
        setTracks(new u1_2(groups), false);
    }

    /**
     * A new selection is told to the listeners from the looper, after the call that made it
     * returns, as the player applies selections; the tracks of a loaded item are told at once.
     */
    private void setTracks(u1_2 newTracks, boolean now) {
        tracks = newTracks;
        Format video = null;
        for (t1_2 group : newTracks.a) {
            if (group.b.c != k_2.TRACK_TYPE_VIDEO) {
                continue;
            }
            // Bandwidth is never short here, so the highest selected bitrate plays.
            for (int i = 0; i < group.a; i++) {
                if (group.e[i] && (video == null || group.b.d[i].i > video.i)) {
                    video = group.b.d[i];
                }
            }
        }
        P = video;
        final Format format = video;
        Runnable notify = () -> {
            if (tracks != newTracks) {
                return;
            }
            for (b1_2 listener : listeners) {
                listener.D(newTracks);
            }
            if (format != null && format.width > 0 && format.height > 0) {
                x1_2 size = new x1_2(format.width, format.height, 1f);
                for (b1_2 listener : listeners) {
                    listener.k(size);
                }
            }
        };
        if (now) {
            notify.run();
        } else {
            handler.post(notify);
        }
    }

    @Override
    public void setDrmSessionManagerProvider(SessionProvider provider) {
        this.drmProvider = provider;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        rebase();
        this.playWhenReady = playWhenReady;
        for (b1_2 listener : listeners) {
            listener.o0(1, playWhenReady);
        }
        updatePlaying();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long positionMs) {
        if (mediaItem == null) {
            return;
        }
        long oldPosition = I0();
        long target = Math.max(0, positionMs);
        if (durationMs != k_2.TIME_UNSET) {
            target = Math.min(target, durationMs);
        }
        // The jump is immediate, with no buffering state; ExoPlayer buffers while it seeks. While
        // ended, only a target before the duration returns to ready.
        basePositionMs = target;
        baseRealtimeMs = SystemClock.elapsedRealtime();
        for (b1_2 listener : listeners) {
            listener.B(1, new c1_2(mediaItem, oldPosition), new c1_2(mediaItem, target));
        }
        if (state == 4 && (durationMs == k_2.TIME_UNSET || target < durationMs)) {
            setState(3);
        } else {
            updatePlaying();
        }
    }

    @Override
    public void setPlaybackParameters(x0_2 parameters) {
        rebase();
        this.parameters = parameters;
        for (b1_2 listener : listeners) {
            listener.K(parameters);
        }
        scheduleEnd();
    }

    @Override
    public x0_2 getPlaybackParameters() {
        return parameters;
    }

    @Override
    public w0_2 getPlayerError() {
        return error;
    }

    @Override
    public z0_2 getCommands() {
        return new z0_2(COMMANDS);
    }

    @Override
    public void stop() {
        loadId++;
        rebase();
        setState(1);
    }

    @Override
    public void releaseResources() {
        stop();
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
        surfaceView = null;
    }

    private void rebase() {
        basePositionMs = I0();
        baseRealtimeMs = SystemClock.elapsedRealtime();
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        rebase();
        state = newState;
        if (newState == 4 && durationMs != k_2.TIME_UNSET) {
            basePositionMs = durationMs;
        }
        for (b1_2 listener : listeners) {
            listener.w0(newState);
        }
        updatePlaying();
    }

    private void updatePlaying() {
        boolean nowPlaying = state == 3 && playWhenReady;
        if (nowPlaying != playing) {
            rebase();
            playing = nowPlaying;
            for (b1_2 listener : listeners) {
                listener.f1(nowPlaying);
            }
        }
        scheduleEnd();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        if (playing && durationMs != k_2.TIME_UNSET) {
            // The end is a timer here, not renderers running out as in ExoPlayer: duration 10000,
            // position 4000 and speed 2 give ceil(6000 / 2) = 3000 ms.
            long remaining = (long) Math.ceil((durationMs - I0()) / parameters.a);
            handler.postDelayed(endTask, Math.max(0, remaining));
        }
    }

    private void onReachedEnd() {
        if (playing && I0() >= durationMs) {
            setState(4);
        } else {
            scheduleEnd();
        }
    }

    /** Tracks and duration read from an item's manifest. */
    static final class Manifest {
        private static final Pattern ISO_DURATION = Pattern.compile(
                "P(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:([\\d.]+)S)?)?");
        private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");

        final List<TrackGroup> groups = new ArrayList<>();
        long durationMs = k_2.TIME_UNSET;
        boolean protectedContent;
        byte[] schemeData;

        static Manifest load(j0_2 configuration) throws IOException {
            Uri uri = configuration.a;
            String mimeType = configuration.b == null ? "" : configuration.b.toLowerCase(Locale.ROOT);
            String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
            String body = fetch(uri);
            Manifest manifest = new Manifest();
            try {
                if (mimeType.equals("application/dash+xml") || path.endsWith(".mpd")) {
                    manifest.readDash(body);
                } else if (mimeType.equals("application/x-mpegurl") || path.endsWith(".m3u8")) {
                    manifest.readHls(uri, body);
                } else {
                    // Unlike ExoPlayer, a progressive file is not probed: its type comes from the
                    // mime type, video/mp4 by default, and its unknown duration means it never
                    // ends.
                    String type = mimeType.isEmpty() ? "video/mp4" : mimeType;
                    int trackType = type.startsWith("audio/") ? k_2.TRACK_TYPE_AUDIO : k_2.TRACK_TYPE_VIDEO;
                    manifest.groups.add(new TrackGroup("0", trackType, new Format("0", null, null, -1, null, type, -1, -1)));
                }
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new ParserException("Cannot read the manifest of " + uri, e);
            }
            return manifest;
        }

        static String fetch(Uri uri) throws IOException {
            DataSpec dataSpec = new DataSpec(uri);
            String scheme = uri.getScheme();
            if (scheme == null || scheme.equals("file")) {
                try (InputStream in = new FileInputStream(new File(uri.getPath()))) {
                    return read(in);
                } catch (FileNotFoundException e) {
                    throw new x_2(e);
                }
            }
            try {
                URLConnection connection = new URL(uri.toString()).openConnection();
                if (connection instanceof HttpURLConnection) {
                    int status = ((HttpURLConnection) connection).getResponseCode();
                    // A status outside 200 to 299 throws c0_2, which the first catch passes on
                    // unwrapped so onLoadError maps it to the HTTP status code.
                    if (status < 200 || status > 299) {
                        throw new c0_2(status, dataSpec);
                    }
                }
                try (InputStream in = connection.getInputStream()) {
                    return read(in);
                }
            } catch (c0_2 e) {
                throw e;
            } catch (IOException e) {
                throw new a0_2(e.getMessage(), e, dataSpec);
            }
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        /** MPD: duration from mediaPresentationDuration, a group per AdaptationSet, a format per Representation. */
        void readDash(String xml) throws Exception {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            Element mpd;
            try {
                mpd = factory.newDocumentBuilder()
                        .parse(new java.io.ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
                        .getDocumentElement();
            } catch (Exception e) {
                throw new ParserException("Malformed MPD", e);
            }
            if (!"MPD".equals(localName(mpd))) {
                throw new ParserException("Not an MPD: " + mpd.getTagName(), null);
            }
            durationMs = parseIsoDuration(mpd.getAttribute("mediaPresentationDuration"));
            // Every descendant is walked in document order, so the sets of all Periods join one
            // list and the MPD gives the only duration; ExoPlayer keeps periods apart.
            NodeList sets = mpd.getElementsByTagName("*");
            for (int i = 0; i < sets.getLength(); i++) {
                Element set = (Element) sets.item(i);
                if ("ContentProtection".equals(localName(set))) {
                    protectedContent = true;
                } else if ("pssh".equals(localName(set)) && schemeData == null) {
                    schemeData = java.util.Base64.getMimeDecoder().decode(set.getTextContent().trim());
                }
                if (!"AdaptationSet".equals(localName(set))) {
                    continue;
                }
                List<Format> formats = new ArrayList<>();
                int type = 0;
                NodeList children = set.getChildNodes();
                for (int j = 0; j < children.getLength(); j++) {
                    if (!(children.item(j) instanceof Element)
                            || !"Representation".equals(localName((Element) children.item(j)))) {
                        continue;
                    }
                    Element representation = (Element) children.item(j);
                    String mime = attribute(representation, set, "mimeType");
                    String codecs = attribute(representation, set, "codecs");
                    if (type == 0) {
                        type = trackType(set.getAttribute("contentType"), mime, codecs);
                    }
                    formats.add(new Format(representation.getAttribute("id"), emptyToNull(set.getAttribute("label")),
                            emptyToNull(attribute(representation, set, "lang")),
                            toInt(representation.getAttribute("bandwidth")), codecs, mime,
                            toInt(attribute(representation, set, "width")),
                            toInt(attribute(representation, set, "height"))));
                }
                if (!formats.isEmpty()) {
                    groups.add(new TrackGroup(set.getAttribute("id").isEmpty() ? String.valueOf(groups.size())
                            : set.getAttribute("id"), type, formats.toArray(new Format[0])));
                }
            }
        }

        /** Master playlist: a video group of the variants, a group per audio or subtitle rendition. */
        void readHls(Uri uri, String playlist) throws IOException {
            if (!playlist.trim().startsWith("#EXTM3U")) {
                throw new ParserException("Not an HLS playlist", null);
            }
            String[] lines = playlist.split("\r?\n");
            if (!playlist.contains("#EXT-X-STREAM-INF")) {
                durationMs = mediaPlaylistDuration(lines);
                groups.add(new TrackGroup("0", k_2.TRACK_TYPE_VIDEO, new Format("0", null, null, -1, null,
                        "application/x-mpegURL", -1, -1)));
                return;
            }
            List<Format> variants = new ArrayList<>();
            String firstVariant = null;
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i].trim();
                if (line.startsWith("#EXT-X-KEY:") || line.startsWith("#EXT-X-SESSION-KEY:")) {
                    readKey(line);
                } else if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    java.util.Map<String, String> attributes = attributes(line);
                    int width = -1;
                    int height = -1;
                    String resolution = attributes.get("RESOLUTION");
                    if (resolution != null && resolution.contains("x")) {
                        width = toInt(resolution.substring(0, resolution.indexOf('x')));
                        height = toInt(resolution.substring(resolution.indexOf('x') + 1));
                    }
                    variants.add(new Format(String.valueOf(variants.size()), null, null,
                            toInt(attributes.get("BANDWIDTH")), attributes.get("CODECS"), "video/mp4", width, height));
                    // Only the first variant is remembered; its media playlist alone gives the
                    // whole item's duration.
                    if (firstVariant == null && i + 1 < lines.length) {
                        firstVariant = lines[i + 1].trim();
                    }
                } else if (line.startsWith("#EXT-X-MEDIA:")) {
                    java.util.Map<String, String> attributes = attributes(line);
                    String kind = attributes.get("TYPE");
                    int type = "AUDIO".equals(kind) ? k_2.TRACK_TYPE_AUDIO
                            : "SUBTITLES".equals(kind) ? k_2.TRACK_TYPE_TEXT : 0;
                    if (type != 0) {
                        String id = String.valueOf(attributes.get("GROUP-ID")) + ":" + attributes.get("NAME");
                        groups.add(new TrackGroup(id, type, new Format(id, attributes.get("NAME"), attributes.get("LANGUAGE"),
                                -1, null, type == k_2.TRACK_TYPE_TEXT ? "text/vtt" : "audio/mp4", -1, -1)));
                    }
                }
            }
            groups.add(0, new TrackGroup("variants", k_2.TRACK_TYPE_VIDEO, variants.toArray(new Format[0])));
            if (firstVariant != null && !firstVariant.isEmpty()) {
                Uri variantUri = Uri.parse(new URL(new URL(uri.toString()), firstVariant).toString());
                durationMs = mediaPlaylistDuration(fetch(variantUri).split("\r?\n"));
            }
        }

        private void readKey(String line) {
            java.util.Map<String, String> attributes = attributes(line);
            if ("NONE".equals(attributes.get("METHOD"))) {
                return;
            }
            protectedContent = true;
            String uri = attributes.get("URI");
            if (schemeData == null && uri != null && uri.startsWith("data:") && uri.contains(";base64,")) {
                // Only a base64 data: uri fills schemeData; a key at any other uri marks the
                // content protected but adds no scheme data.
                schemeData = java.util.Base64.getMimeDecoder().decode(uri.substring(uri.indexOf(";base64,") + 8));
            }
        }

        private long mediaPlaylistDuration(String[] lines) {
            double seconds = 0;
            boolean ended = false;
            for (String line : lines) {
                line = line.trim();
                if (line.startsWith("#EXTINF:")) {
                    String value = line.substring("#EXTINF:".length());
                    int comma = value.indexOf(',');
                    seconds += Double.parseDouble(comma < 0 ? value : value.substring(0, comma));
                } else if (line.startsWith("#EXT-X-ENDLIST")) {
                    ended = true;
                } else if (line.startsWith("#EXT-X-KEY:")) {
                    readKey(line);
                }
            }
            // Segment lengths are summed: three #EXTINF:6.006 lines give 18.018 s, rounded to
            // 18018 ms; without #EXT-X-ENDLIST the playlist counts as live and the duration is
            // TIME_UNSET.
            return ended ? Math.round(seconds * 1000) : k_2.TIME_UNSET;
        }

        private static java.util.Map<String, String> attributes(String line) {
            java.util.Map<String, String> attributes = new java.util.HashMap<>();
            Matcher matcher = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
            while (matcher.find()) {
                String value = matcher.group(2);
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                    value = value.substring(1, value.length() - 1);
                }
                attributes.put(matcher.group(1), value);
            }
            return attributes;
        }

        /**
         * Only days, hours, minutes and seconds are read, so a value with years, months or weeks
         * gives TIME_UNSET; PT1H2M3.5S is 3600 + 120 + 3.5 = 3723.5 s, or 3723500 ms.
         */
        static long parseIsoDuration(String value) {
            Matcher matcher = value == null ? null : ISO_DURATION.matcher(value.trim());
            if (matcher == null || value.trim().isEmpty() || !matcher.matches()) {
                return k_2.TIME_UNSET;
            }
            double seconds = 0;
            if (matcher.group(1) != null) {
                seconds += Long.parseLong(matcher.group(1)) * 86400;
            }
            if (matcher.group(2) != null) {
                seconds += Long.parseLong(matcher.group(2)) * 3600;
            }
            if (matcher.group(3) != null) {
                seconds += Long.parseLong(matcher.group(3)) * 60;
            }
            if (matcher.group(4) != null) {
                seconds += Double.parseDouble(matcher.group(4));
            }
            return Math.round(seconds * 1000);
        }

        private static int trackType(String contentType, String mimeType, String codecs) {
            String kind = !contentType.isEmpty() ? contentType : mimeType;
            if (kind.startsWith("video")) {
                return k_2.TRACK_TYPE_VIDEO;
            }
            if (kind.startsWith("audio")) {
                return k_2.TRACK_TYPE_AUDIO;
            }
            // contentType wins over the mime type; text is also found from a text/ or TTML mime
            // type or stpp/wvtt codecs; anything else is type 0, which is never selected.
            if (kind.startsWith("text") || mimeType.startsWith("text/") || mimeType.equals("application/ttml+xml")
                    || codecs.startsWith("stpp") || codecs.startsWith("wvtt")) {
                return k_2.TRACK_TYPE_TEXT;
            }
            return 0;
        }

        private static String attribute(Element representation, Element set, String name) {
            String value = representation.getAttribute(name);
            return value.isEmpty() ? set.getAttribute(name) : value;
        }

        /**
         * The default DocumentBuilderFactory is not namespace-aware, so tag names keep their
         * prefix; this drops it, turning cenc:pssh into pssh.
         */
        private static String localName(Element element) {
            String name = element.getTagName();
            return name.substring(name.indexOf(':') + 1);
        }

        private static String emptyToNull(String value) {
            return value == null || value.isEmpty() ? null : value;
        }

        private static int toInt(String value) {
            try {
                return value == null || value.isEmpty() ? -1 : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    /**
     * For the download helper: the track groups of the manifest that configuration names. Formats of
     * protected content carry its DRM init data (r; without scheme data in the manifest, its data is
     * null). A manifest without a duration is live content, which throws f2.h_2.
     */
    public static TrackGroup[] readTrackGroups(j0_2 configuration) throws IOException {
        Manifest manifest = Manifest.load(configuration);
        if (manifest.durationMs == k_2.TIME_UNSET) {
            throw new f2.h_2();
        }
        if (manifest.protectedContent) {
            j1.r_2 drmInitData = new j1.r_2(new j1.r_2.SchemeData(k_2.d, "video/mp4", manifest.schemeData));
            for (TrackGroup group : manifest.groups) {
                for (Format format : group.d) {
                    format.r = drmInitData;
                }
            }
        }
        return manifest.groups.toArray(new TrackGroup[0]);
    }
}
