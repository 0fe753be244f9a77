package f2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import j1.j0_2;
import j1.k_2;
import androidx.media3.common.MediaItem;
import j1.o1_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import media.source.TrackGroupArray;

/**
 * Stand-in for media3's DownloadHelper. d (start) has the preparer (i) read the item's manifest;
 * then, on the looper that called d, it keeps the track groups (j per period, k as mapped to the
 * video, audio and text renderers d), runs the track selector (c) on each period (e) and tells the
 * callback: c when prepared, b with the failure. l holds the selections per period and renderer,
 * m the same read-only. An item without a manifest (b null: a progressive file) is prepared with
 * no periods. a = the item's local configuration; b() throws until the helper is prepared.
 */
public final class j_2 {
    /**
     * The three renderers are fixed here. media3 takes them from a RenderersFactory, whose default
     * also gives metadata and other renderers.
     */
    private static final int[] RENDERER_TRACK_TYPES = {k_2.TRACK_TYPE_VIDEO, k_2.TRACK_TYPE_AUDIO, k_2.TRACK_TYPE_TEXT};

    public final j0_2 a;
    public final Uri b;
    public final k2.p_2 c;
    public final Renderers d = new Renderers(RENDERER_TRACK_TYPES.length);
    public i_2 i;
    public TrackGroupArray[] j;
    public k2.u_2[] k;
    public List[][] l;
    public List[][] m;

    private e_2 callback;
    private Handler callbackHandler;
    private boolean prepared;

    public j_2(MediaItem mediaItem, k2.j_2 parameters) {
        this.a = mediaItem.b;
        this.c = new k2.p_2(parameters);
        String mimeType = a.b == null ? "" : a.b.toLowerCase(Locale.ROOT);
        String path = a.a.getPath() == null ? "" : a.a.getPath().toLowerCase(Locale.ROOT);
        // Only DASH and HLS count as adaptive here. media3 also treats SmoothStreaming (the .ism
        // path or its mime type) as needing a manifest, so such an item is prepared here as a
        // progressive file.
        boolean adaptive = mimeType.equals("application/dash+xml") || mimeType.equals("application/x-mpegurl")
                || path.endsWith(".mpd") || path.endsWith(".m3u8");
        this.b = adaptive ? a.a : null;
    }

    /** start: prepares the item and tells callback on the calling thread's looper (the main one without). */
    public void d(e_2 callback) {
        if (this.callback != null) {
            throw new IllegalStateException("Already started");
        }
        this.callback = callback;
        Looper looper = Looper.myLooper();
        this.callbackHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
        if (b == null) {
            // This path still marks the helper prepared, so b() passes. In media3 an item without
            // a media source is never prepared with media, so its assertPreparedFromCallback
            // throws.
            callbackHandler.post(() -> onMediaPrepared(new TrackGroupArray[0]));
        } else {
            this.i = new i_2(this);
        }
    }

    /** assertPreparedFromCallback. */
    public void b() {
        if (!prepared) {
            throw new IllegalStateException("Not prepared");
        }
    }

    /** runTrackSelection: adds what the selector chooses now to the period's selections, a group's tracks merged. */
    public void e(int periodIndex) throws s1.s {
        if (d.released) {
            throw s1.s.createForUnexpected(new IllegalStateException("Renderers released"), 1000);
        }
        List<o1_2>[] selections = c.select(k[periodIndex]);
        for (int r = 0; r < selections.length; r++) {
            List existing = l[periodIndex][r];
            for (o1_2 selection : selections[r]) {
                int same = -1;
                for (int s = 0; s < existing.size(); s++) {
                    if (((o1_2) existing.get(s)).a == selection.a) {
                        same = s;
                    }
                }
                if (same < 0) {
                    existing.add(selection);
                } else {
                    List<Integer> tracks = new ArrayList<>(((o1_2) existing.get(same)).b);
                    for (int track : selection.b) {
                        if (!tracks.contains(track)) {
                            tracks.add(track);
                        }
                    }
                    Collections.sort(tracks);
                    existing.set(same, new o1_2(selection.a, tracks));
                }
            }
        }
    }

    void onMediaPrepared(TrackGroupArray[] periods) {
        callbackHandler.post(() -> {
            j = periods;
            k = new k2.u_2[periods.length];
            l = new List[periods.length][d.size()];
            m = new List[periods.length][d.size()];
            for (int p = 0; p < periods.length; p++) {
                k[p] = k2.u_2.map(periods[p], RENDERER_TRACK_TYPES);
                for (int r = 0; r < d.size(); r++) {
                    l[p][r] = new ArrayList();
                    m[p][r] = Collections.unmodifiableList(l[p][r]);
                }
            }
            prepared = true;
            try {
                for (int p = 0; p < periods.length; p++) {
                    e(p);
                }
            } catch (s1.s e) {
                throw new IllegalStateException(e);
            }
            callback.c(this);
        });
    }

    void onMediaPreparationFailed(IOException error) {
        callbackHandler.post(() -> callback.b(error));
    }

    /** media3's RendererCapabilitiesList: how many renderers tracks are mapped to, until released. */
    public static final class Renderers {
        private final int count;
        boolean released;

        Renderers(int count) {
            this.count = count;
        }

        public int size() {
            return count;
        }

        public void release() {
            released = true;
        }
    }
}
