/*
 * Preloads a DASH or HLS stream into the media cache inside a coroutine body. invokeSuspend builds
 * a MediaItem from the URI and mime type, and adds WebVTT subtitle entries when subtitle URLs are
 * given. It then creates a DashDownloader or HlsDownloader on the shared cache data source factory
 * held in VideoPreloadWorker.preloadQueue. It may also start a separate preload through
 * VideoPreloadWorker.launchPreloadTask, then wraps the downloader in a PreloadProgressListener
 * with timeUs and runs the download with it. invoke uses create to make a fresh copy with the same
 * fields, bound to the given completion.
 */
package app.preload;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.dash.offline.DashDownloader;
import androidx.media3.exoplayer.hls.offline.HlsDownloader;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.ralronia.aegis.player.internal.cache.VideoPreloadWorker;

import androidx.media3.exoplayer.offline.Downloader;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import j1.b0_2;
import j1.m0_2;
import j1.n0_2;
import androidx.media3.common.MediaItem;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import n8.t0_2;

import pc.s;

import app.playback2.PreloadProgressListener;

import kotlin.Unit;

public final class PreloadTask extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * uri and mimeType become the item's URI and mime type, and the mime type also picks the
     * downloader.
     */
    public final Uri uri;
    public final String mimeType;
    /**
     * subtitleUrls, subtitleLanguages and subtitleLabels are parallel arrays read at the same
     * index. The language and label arrays may be null, but when present they must be at least as
     * long as the URL array.
     */
    public final String[] subtitleUrls;
    public final VideoPreloadWorker worker;
    public final String[] subtitleLanguages;
    public final String[] subtitleLabels;
    /**
     * streamId and the four cache strings are used only as arguments to
     * VideoPreloadWorker.launchPreloadTask, and only when streamId is non-empty.
     */
    public final String streamId;
    public final String cacheName;
    public final String cacheTag;
    public final String cacheScope;
    public final String cacheSalt;
    /**
     * Passed as the first argument of PreloadProgressListener in both branches.
     */
    public final long timeUs;


    public PreloadTask(Uri uri, String mimeType, String[] subtitleUrls, VideoPreloadWorker worker, String[] subtitleLanguages, String[] subtitleLabels,
                String streamId, String cacheName, String cacheTag, String cacheScope, String cacheSalt, long timeUs, Continuation completion)
    {
        super(2, completion);
        this.uri = uri;
        this.mimeType =  mimeType;
        this.subtitleUrls = subtitleUrls;
        this.worker = worker;
        this.subtitleLanguages = subtitleLanguages;
        this.subtitleLabels = subtitleLabels;
        this.streamId = streamId;
        this.cacheName = cacheName;
        this.cacheTag = cacheTag;
        this.cacheScope = cacheScope;
        this.cacheSalt = cacheSalt;
        this.timeUs = timeUs;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion)
    {
        return new PreloadTask(this.uri, this.mimeType, this.subtitleUrls, this.worker, this.subtitleLanguages,
            this.subtitleLabels, this.streamId, this.cacheName, this.cacheTag, this.cacheScope, this.cacheSalt, this.timeUs, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        return ((PreloadTask) create((s) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        PreloadProgressListener mediaSource;
        b0_2 subtitledBuilder;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure from the previous step is rethrown before any work is done.
        ResultKt.throwOnFailure(obj);
        b0_2 builder = new b0_2();
        builder.b = this.uri;
        builder.c = this.mimeType;
        // The item starts with only the URI and mime type; subtitles are added below by rebuilding
        // from it.
        MediaItem mediaItem = builder.a();

        final VideoPreloadWorker worker = this.worker;
        String[] subtitleUrls = this.subtitleUrls;
        // A null or empty URL array skips subtitles entirely.
        if (subtitleUrls != null && (true ^ (subtitleUrls.length == 0)))
        {
            try
            {
                ArrayList subtitles = new ArrayList();
                int i = 0;
                for (String subtitleUrl : subtitleUrls)
                {
                    // i is the position in subtitleUrls and indexes the label and language arrays;
                    // for two URLs, entries 0 and 1 are read from each array.
                    int next = i + 1;
                    m0_2 subtitleBuilder = new m0_2(Uri.parse(subtitleUrl));
                    // Every subtitle is marked with the text/vtt mime type, whatever its URL is.
                    subtitleBuilder.u = j1.t0_2.o("text/vtt");
                    String[] labels = this.subtitleLabels;
                    String label;
                    if (labels != null)
                    {
                        // A labels array shorter than subtitleUrls throws here, and the catch
                        // below leaves mediaItem with no subtitles at all, because the list is
                        // applied only after the loop.
                        label = labels[i];
                    }
                    else
                    {
                        label = null;
                    }
                    subtitleBuilder.y = label;
                    String[] languages = this.subtitleLanguages;
                    String language;
                    if (languages != null)
                    {
                        language = languages[i];
                    }
                    else
                    {
                        language = null;
                    }
                    subtitleBuilder.z = language;
                    subtitles.add(new n0_2(subtitleBuilder));
                    i = next;
                }
                // The new builder starts from the existing item, so its URI and mime type are kept
                // and only the subtitle list is set.
                subtitledBuilder = new b0_2(mediaItem);
                subtitledBuilder.h = t0_2.u(subtitles);
                mediaItem = subtitledBuilder.a();
            }
            catch (Exception e)
            {
                // on failure the media item is kept without subtitles
            }
        }
        Downloader value;
        // The DASH mime type selects DashDownloader; any other type goes to the HlsDownloader branch.
        if (Intrinsics.areEqual(this.mimeType, "application/dash+xml"))
        {
            CacheDataSource.Factory cacheDataSourceFactory = VideoPreloadWorker.preloadQueue;
            // VideoPreloadWorker.preloadQueue must be set before this task runs. Otherwise
            // Intrinsics.throwUninitializedPropertyAccessException is called, and if it returns, "throw null" raises a NullPointerException.
            if (cacheDataSourceFactory == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("mCacheDataSource");
                throw null;
            }
            // Runnable::run makes the downloader run its work on the calling thread.
            value = new DashDownloader(mediaItem, cacheDataSourceFactory, Runnable::run);
            String streamId = this.streamId;
            // launchPreloadTask runs only for a non-empty streamId, before the source is wrapped.
            if (streamId != null && streamId.length() != 0)
            {
                Context context = worker.mAppContext;
                VideoPreloadWorker.launchPreloadTask(worker, context, this.streamId, this.cacheName, this.cacheTag, this.cacheScope, this.cacheSalt);
            }
            try
            {
                // Cancellation while wrapping is logged, and the task ends early with Unit.INSTANCE.
                mediaSource = new PreloadProgressListener(this.timeUs, value, 4);
            }
            catch (CancellationException e)
            {
                Log.e(worker.tag, Log.getStackTraceString(e));
                return Unit.INSTANCE;
            }
        }
        else
        {
            CacheDataSource.Factory cacheDataSourceFactory = VideoPreloadWorker.preloadQueue;
            if (cacheDataSourceFactory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCacheDataSource");
                throw null;
            }
            // Same steps as the DASH branch, with HlsDownloader in its place.
            value = new HlsDownloader(mediaItem, cacheDataSourceFactory, Runnable::run);
            String streamId = this.streamId;
            if (streamId != null && streamId.length() != 0)
            {
                Context context = worker.mAppContext;
                VideoPreloadWorker.launchPreloadTask(worker, context, this.streamId, this.cacheName, this.cacheTag, this.cacheScope, this.cacheSalt);
            }
            try
            {
                // The HLS wrapper gets 5 where the DASH one gets 4; both otherwise take the same
                // timeUs and downloader.
                mediaSource = new PreloadProgressListener(this.timeUs, value, 5);
            }
            catch (CancellationException e)
            {
                Log.e(worker.tag, Log.getStackTraceString(e));
                return Unit.INSTANCE;
            }
        }
        // Only CancellationException is caught; any other exception from the download propagates
        // out of invokeSuspend.
        try
        {
            // Cancellation here is logged and swallowed. The task returns Unit.INSTANCE on every path that
            // reaches the end.
            value.a(mediaSource);
        }
        catch (CancellationException e)
        {
            Log.e(worker.tag, Log.getStackTraceString(e));
        }
        return Unit.INSTANCE;
    }
}
