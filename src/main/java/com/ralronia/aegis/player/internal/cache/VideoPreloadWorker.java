/*
 * Reads a preload request from the work input data and starts a PreloadTask coroutine for it.
 * doWork does this in four steps: it collects the manifest, caption arrays, poster, metadata and
 * audio-language strings; picks a MIME type from the manifest's file extension; turns the shared
 * memoryBudget from megabytes into bytes; and launches the task on the background dispatcher. The
 * static fields belong to the class, so every worker instance reads the same memoryBudget.
 * launchPreloadTask is a separate entry point that starts a PreloadCoroutine on the global scope
 * with a context and five strings.
 */
package com.ralronia.aegis.player.internal.cache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.media3.datasource.cache.CacheDataSource;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import config.CacheConfig;

import coroutines.CoroutineBuilders;

import dispatch.DispatcherHolder;
import dispatch.GlobalCoroutineScope;

import java.util.Objects;

import app.preload.PreloadCoroutine;
import app.preload.PreloadTask;

import kotlin.text.StringsKt;

import d5.WorkFailureResult;
import d5.WorkResult;
import work.WorkInputData;

public final class VideoPreloadWorker extends Worker {
    public static CacheDataSource.Factory preloadQueue;
    public static CacheConfig memoryBudget = new CacheConfig();
    public final String tag = "VideoPreloadWorker";

    public VideoPreloadWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    public static final void launchPreloadTask(VideoPreloadWorker worker, Context context, String first, String second,
            String third, String fourth, String fifth) {
        CoroutineBuilders.launch(GlobalCoroutineScope.instance, null,
                new PreloadCoroutine(context, worker, first, second, third, fourth, fifth, null), 3);
    }

    @Override
    public final WorkResult doWork() {
        WorkerParameters params = this.mWorkerParams;
        try {
            WorkInputData workInputData = params.mInputData;
            WorkInputData inputData = params.mInputData;

            String manifestUrl = workInputData.getString("manifest_uri");
            String[] captionUrls;
            // A missing key, or a value that is not a String[], gives null instead of an
            // exception. Each of the three caption arrays can therefore be null on its own.
            Object value = inputData.values.get("caption_urls");
            if (value instanceof String[]) {
                captionUrls = (String[]) value;
            } else {
                captionUrls = null;
            }

            String[] captionLabels;
            value = inputData.values.get("caption_labels");
            if (value instanceof String[]) {
                captionLabels = (String[]) value;
            } else {
                captionLabels = null;
            }

            String[] captionLanguages;
            value = inputData.values.get("caption_langs");
            if (value instanceof String[]) {
                captionLanguages = (String[]) value;
            } else {
                captionLanguages = null;
            }

            String posterUrl = inputData.getString("poster_url");
            String metaData = inputData.getString("meta_data");
            String metaUrl = inputData.getString("meta_url");
            String preloadId = inputData.getString("media_id");
            String selectedAudioLanguage = inputData.getString("language_code");
            Object audio = inputData.values.get("audio_only");
            if (audio instanceof Boolean) {
                boolean isAudioOnly = ((Boolean) audio).booleanValue();
            }

            if (manifestUrl == null) {
                String defaultTag = WorkInputData.logTag;
            }

            // String.valueOf turns a null manifest into the text "null", so neither suffix check
            // throws. Matching ignores case, so "clip.MPD" selects DASH and "list.M3U8" selects
            // HLS; anything else gets the unknown video type.
            boolean isDash = StringsKt.endsWith(String.valueOf(manifestUrl), ".mpd", true);
            String mimeType;
            if (isDash) {
                mimeType = "application/dash+xml";
            } else {
                boolean isHls = StringsKt.endsWith(String.valueOf(manifestUrl), ".m3u8", true);
                if (isHls) {
                    mimeType = "application/x-mpegURL";
                } else {
                    mimeType = "video/x-unknown";
                }
            }

            // The configured budget is in megabytes
            long maxBytes = VideoPreloadWorker.memoryBudget.sizeMb * 1024 * 1024;
            // A missing media_id, meta_data or meta_url throws here. The outer catch turns that
            // into a WorkFailureResult before any task is launched.
            Objects.requireNonNull(preloadId);
            Objects.requireNonNull(metaData);
            Objects.requireNonNull(metaUrl);
            // If parsing the URI or launching the task fails, the error is only logged, and the
            // worker still returns success.
            try {
                Uri uri = Uri.parse(manifestUrl);
                CoroutineBuilders.launch(GlobalCoroutineScope.instance, DispatcherHolder.background, new PreloadTask(uri, mimeType, captionUrls, this, captionLabels, captionLanguages, posterUrl, preloadId, metaUrl, selectedAudioLanguage, metaData, maxBytes, null), 2);
            } catch (Exception e11) {
                Log.d(tag, e11.toString());
            }
            // Success is reported once the task has been passed to launch; this method does not
            // itself wait for any result from PreloadTask.
            return WorkResult.success();
        } catch (Exception e14) {
            return new WorkFailureResult();
        }
    }
}
