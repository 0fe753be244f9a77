package app.preload;

import a9.r_2;

import ac.e_2;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import cc.g_2;

import com.ralronia.aegis.player.internal.cache.VideoPreloadWorker;

import hc.p_2;

import java.io.IOException;
import java.io.InputStream;

import xb.f_2;

/**
 * Pre-caches a video's album art: the poster is read through the preload cache, which keeps it beside
 * the media. The media id, meta URL, language code and meta data name the pre-cache row it belongs to.
 * A failed read is only logged.
 */
public final class PreloadCoroutine extends g_2 implements p_2 {
    public final Context context;
    public final VideoPreloadWorker worker;
    public final String posterUrl;
    public final String mediaId;
    public final String metaUrl;
    public final String languageCode;
    public final String metaData;

    public PreloadCoroutine(Context context, VideoPreloadWorker worker, String posterUrl, String mediaId, String metaUrl,
            String languageCode, String metaData, e_2 completion) {
        super(2, completion);
        this.context = context;
        this.worker = worker;
        this.posterUrl = posterUrl;
        this.mediaId = mediaId;
        this.metaUrl = metaUrl;
        this.languageCode = languageCode;
        this.metaData = metaData;
    }

    @Override
    public final e_2 a(Object obj, e_2 completion) {
        return new PreloadCoroutine(this.context, this.worker, this.posterUrl, this.mediaId, this.metaUrl,
                this.languageCode, this.metaData, completion);
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((PreloadCoroutine) a(obj, (e_2) obj2)).j(f_2.a);
    }

    @Override
    public final Object j(Object obj) {
        r_2.j0(obj);
        try (InputStream in = VideoPreloadWorker.preloadQueue.open(Uri.parse(this.posterUrl))) {
            in.readAllBytes();
        } catch (IOException e) {
            Log.e(this.worker.tag, Log.getStackTraceString(e));
        }
        return f_2.a;
    }
}
