/*
 * Runs as a Kotlin suspend lambda. create copies the captured context, worker and strings into a
 * fresh instance bound to the given continuation, and invoke builds that copy and runs its body at
 * once with Unit. The body opens the poster URL through VideoPreloadWorker's shared preloadQueue
 * and reads the stream to its end, throwing the bytes away, so only the effect of passing them
 * through the queue remains. There is no suspension point, so it finishes in one call, and an
 * IOException still ends with Unit.
 */
package app.preload;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.ralronia.aegis.player.internal.cache.VideoPreloadWorker;

import kotlin.jvm.functions.Function2;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;

/**
 * Pre-caches a video's album art: the poster is read through the preload cache, which keeps it beside
 * the media. The media id, meta URL, language code and meta data name the pre-cache row it belongs to.
 * A failed read is only logged.
 */
public final class PreloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final VideoPreloadWorker worker;
    public final String posterUrl;
    public final String mediaId;
    public final String metaUrl;
    public final String languageCode;
    public final String metaData;

    public PreloadCoroutine(Context context, VideoPreloadWorker worker, String posterUrl, String mediaId, String metaUrl,
            String languageCode, String metaData, Continuation completion) {
        // Arity 2 matches Function2; completion is the continuation resumed once invokeSuspend
        // returns.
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
    public final Continuation create(Object obj, Continuation completion) {
        return new PreloadCoroutine(this.context, this.worker, this.posterUrl, this.mediaId, this.metaUrl,
                this.languageCode, this.metaData, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation works on a new copy, so one instance can be launched more than once.
        return ((PreloadCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the value passed in is a failed Result, before any I/O starts.
        ResultKt.throwOnFailure(obj);
        try (InputStream in = VideoPreloadWorker.preloadQueue.open(Uri.parse(this.posterUrl))) {
            // The returned array is dropped; reading is done only to pull the whole file through
            // the stream.
            in.readAllBytes();
        } catch (IOException e) {
            // Only IOException is caught, and try-with-resources has already closed the stream by
            // the time this runs; other exceptions leave the coroutine.
            Log.e(this.worker.tag, Log.getStackTraceString(e));
        }
        return Unit.INSTANCE;
    }
}
