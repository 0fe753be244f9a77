/*
 * Drives one media download from track preparation to the platform download service and reports
 * failures to every registered listener. The constructor checks the data-sync foreground service
 * permission and registers with the helper only when that check passes; the helper then calls c on
 * success or b on failure. c builds a DownloadSpec from the entry. For DRM content it may first
 * run a DownloadPreparationTask, which sets drmInfo before calling startDownloadService.
 * startDownloadService assembles metadata, applies the chosen tracks, sends the ADD_DOWNLOAD
 * intent through sendAddDownloadIntent and starts poster and caption fetches, while failures at
 * each step go through notifyError.
 */
package download;

import com.google.common.base.Charsets;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import app.localization.PreCacheManager;
import app.common.DownloadCallbackHolder;
import app.compat.CharArrayHolder;
import app.dispatch.TypeSwitchHandler;
import app.download.DownloadEntry;
import app.download.EventDispatcher;
import app.download.OfflineLicense;
import app.download.TaskListener;
import video.CaptionTrack;
import app.model.MediaMetadata;
import media.MediaTrack2;
import app.multi.EventBridge;
import app.multi.EventSession;
import app.multi.SpecLog;
import app.playback.AppDatabase;
import app.playback.PlaybackRequest;
import app.playback.DownloadSpec;
import app.playback.MediaRequest;
import app.playback.ResponseData;
import app.playback.SpecParam;
import app.playback2.ErrorInfo;
import app.util.MessageBuilder;

import co.ivyonline.app.R;

import com.ralronia.aegis.offline.exoplayer.VdoDownloadService;

import f2.j_2;
import f2.q_2;

import kotlin.jvm.internal.Intrinsics;

import media.source.TrackGroupArray;

import j1.g0_2;
import j1.o1_2;
import j1.r_2;
import j1.t0_2;
import j1.t1_2;
import j1.u1_2;
import androidx.media3.common.Format;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import k2.p_2;
import k2.u_2;

import util.Util;

import n8.r0_2;
import n8.s1_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s1.s;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.offline.Download;

public final class DownloadTracker implements f2.e_2, MediaUpdateListener {

    /**
     * Shared holder that supplies the context, download map, listeners, event bridge and the
     * requiresLicense flag read throughout this class.
     */
    public final DbHolder manager;
    /**
     * Built with 25 and handed to every ResourceDownloadTask this tracker starts.
     */
    public final TypeSwitchHandler fetchCallback;
    /**
     * Its session pair holds the PlaybackRequest first and the chosen track indices second; every
     * method reads the media id from it.
     */
    public final DownloadEntry spec;
    /**
     * Set by c through buildDownloadSpec and read by startDownloadService and notifyError; null
     * until then.
     */
    public DownloadSpec pendingSpec;
    /**
     * Set by the license step before startDownloadService runs; sendAddDownloadIntent reads its
     * data when requiresLicense is true, and startDownloadService copies its mimeType and id into
     * the metadata.
     */
    public ResponseData drmInfo;

    public DownloadTracker(DbHolder dbHolder, j_2 downloadHelper, DownloadEntry downloadSpec) {
        this.manager = dbHolder;
        this.fetchCallback = new TypeSwitchHandler(25);
        // Assigned before the permission checks because a failing check calls notifyError, which
        // reads spec.
        this.spec = downloadSpec;
        Context appContext = dbHolder.context;
        PackageManager pm = appContext.getPackageManager();
        // The checks apply only when the app targets API 34 or higher; for lower targets the
        // tracker registers straight away.
        if (appContext.getApplicationInfo().targetSdkVersion >= 34) {
            if (Build.VERSION.SDK_INT >= 34) {
                // A result other than 0, PackageManager.PERMISSION_GRANTED, means the permission
                // is not granted at runtime; devices below API 34 skip this check.
                if (pm.checkPermission("android.permission.FOREGROUND_SERVICE_DATA_SYNC", appContext.getPackageName()) != 0) {
                    notifyPermissionRequired(appContext);
                    return;
                }
            }

            try {
                // The permission must also be declared in the manifest. If the package lookup
                // fails, the exception is swallowed and registration goes ahead.
                PackageInfo pi = pm.getPackageInfo(appContext.getPackageName(), PackageManager.GET_PERMISSIONS);
                List perms = Arrays.asList(pi.requestedPermissions);
                if (!perms.contains("android.permission.FOREGROUND_SERVICE_DATA_SYNC")) {
                    notifyPermissionRequired(appContext);
                    return;
                }
            }
            catch (PackageManager.NameNotFoundException nnf) {
                nnf.getMessage();
                char[] hold = CharArrayHolder.CHARS;
            }
        }

        // This object is handed to downloadHelper.d and made fetchCallback's target only when the
        // permission checks pass.
        downloadHelper.d(this);
        this.fetchCallback.target = this;
    }

    /**
     * Turns the entry into a DownloadSpec of nine fixed dss.* parameters plus dss.pos. Only
     * selected tracks of type 1 or 2 add their trackId to the "tids" list in dss.dlopts. For
     * example, indices [0, 2], where tracks[0] is type 1 with id 10 and tracks[2] is type 3, give
     * dlopts {"tids":[10]}. An index outside the tracks array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static DownloadSpec buildDownloadSpec(DownloadEntry spec) throws JSONException {
        PlaybackRequest specInfo_w0 = (PlaybackRequest) spec.session.getFirst();
        int[] indices_w1 = (int[]) spec.session.getSecond();

        MediaTrack2[] group_w2 = specInfo_w0.tracks;

        JSONObject obj_w3 = new JSONObject();
        JSONArray array_w4 = new JSONArray();
        for (int idx : indices_w1) {
            MediaTrack2 mediaTrack_w6 = group_w2[idx];
            int type_w6 = mediaTrack_w6.type;
            if (type_w6 == 1 || type_w6 == 2) {
                array_w4.put(mediaTrack_w6.trackId);
            }
        }

        obj_w3.put("tids", array_w4);
        // The local path is the entry name, the platform separator and the media id; for name
        // "Course" and media id "abc" on a Unix-like system it is "Course/abc".
        String localPath_w4 = spec.name + File.separator + specInfo_w0.mediaId;

        String dlopts_w5 = obj_w3.toString();

        ArrayList specs_w1 = new ArrayList();

        JSONObject poss_w2 = new JSONObject();
        specs_w1.add(new SpecParam("dss.mid", specInfo_w0.mediaId));
        specs_w1.add(new SpecParam("dss.loc", localPath_w4));
        specs_w1.add(new SpecParam("dss.type", "dash"));
        specs_w1.add(new SpecParam("dss.meta", specInfo_w0.meta));
        specs_w1.add(new SpecParam("dss.manf", specInfo_w0.manifest));
        specs_w1.add(new SpecParam("dss.lic", specInfo_w0.license));
        specs_w1.add(new SpecParam("dss.fbservers", specInfo_w0.fallbackServers));
        specs_w1.add(new SpecParam("dss.lictokenparams", specInfo_w0.licenseTokenParams));
        specs_w1.add(new SpecParam("dss.dlopts", dlopts_w5));

        String poster_w10 = specInfo_w0.posterUrl;
        // dss.pos holds {"h_0": poster} when a poster URL is present and {} otherwise.
        if (!CharArrayHolder.isEmpty(poster_w10)) {
            poss_w2.put("h_0", poster_w10);
        }

        String positions_w11 = poss_w2.toString();
        specs_w1.add(new SpecParam("dss.pos", positions_w11));

        DownloadSpec result_sum = new DownloadSpec(specs_w1);
        return result_sum;
    }

    @Override
    public final void onDownloadIdChanged(String downloadId) {
        DbHolder dbManager = this.manager;
        Download result_m = null;
        for (Object item : dbManager.downloads.entrySet()) {
            Map.Entry existing = (Map.Entry) item;
            if (((Download) existing.getValue()).a.c().a.equals(downloadId)) {
                result_m = (Download) existing.getValue();
                break;
            }
        }

        if (result_m != null) {
            for (EventDispatcher dispatcher : (CopyOnWriteArraySet<EventDispatcher>) dbManager.listeners) {
                dispatcher.dispatch(OfflineLicense.fromResponse(result_m));
            }
            dbManager.eventBridge.notifyDownload(dbManager.context, result_m, "downloadChanged", null);
        }
    }

    @Override
    public final void b(IOException error) {
        String message;

        if (error instanceof f2.h_2) {
            message = "Downloading live content unsupported";
        } else {
            message = "Failed to start download";
        }

        char[] hold = CharArrayHolder.CHARS;

        notifyError(message, 1001, -1);
    }

    @Override
    public final void c(j_2 helper) {
        DownloadEntry currentSpec = this.spec;

        // Look for the first format that carries DRM init data.
        int pass = 0;
        Format format;
        loop: while (true) {
            int periodCount;
            // The period count is the length of helper.j after helper.b(); it is zero when
            // helper.b is null, and the scan then ends with format null.
            if (helper.b == null) {
                periodCount = 0;
            } else {
                helper.b();
                periodCount = helper.j.length;
            }
            if (pass >= periodCount) {
                format = null;
                break;
            }
            helper.b();
            u_2 group_w7 = helper.k[pass];
            for (int trackIdx = 0; trackIdx < group_w7.a; trackIdx++) {
                TrackGroupArray track_w9 = group_w7.c[trackIdx];
                for (int sub_idx = 0; sub_idx < track_w9.a; sub_idx++) {
                    TrackGroup info_w11 = track_w9.a(sub_idx);
                    for (int fmt_idx = 0; fmt_idx < info_w11.a; fmt_idx++) {
                        format = info_w11.d[fmt_idx];
                        if (format.r != null) {
                            // Leaves all the nested loops at once with format set to the first
                            // match; a pass that finds no match moves on to the next period.
                            break loop;
                        }
                    }
                }
            }
            pass++;
        }

        // No DRM init data anywhere, so the spec is built and the service started without a
        // license step; a JSONException here is only logged and listeners are not told.
        if (format == null) {
            try {
                this.pendingSpec = buildDownloadSpec(currentSpec);
                this.startDownloadService(helper);
                return;
            }
            catch (JSONException error) {
                String st_w5 = Log.getStackTraceString(error);
                char[] hold = CharArrayHolder.CHARS;
                return;
            }
        }

        // Below API 18, DRM content is refused with only a log line; listeners are not told.
        if (Util.SDK_INT < 18) {
            String tag_res_w5 = "DownloadTracker";
            String reason_w5 = "Downloading DRM protected content is not supported on API versions below 18";
            Log.e(tag_res_w5, reason_w5);
            return;
        }

        // At least one entry of format.r must return true from c(); otherwise the download is
        // abandoned with only a log line.
        boolean support_w6 = false;
        r_2 mime_list_w6 = format.r;
        if (mime_list_w6 != null) {
            for (int idx = 0; idx < mime_list_w6.x; idx++) {
                if (mime_list_w6.u[idx].c()) {
                    support_w6 = true;
                    break;
                }
            }
        }

        if (!support_w6) {
            String tag_drm_w7 = "DownloadTracker";
            String reason_drm_w7 = "Downloading content where DRM scheme data is not located in the manifest is not supported";
            Log.e(tag_drm_w7, reason_drm_w7);
            return;
        }

        // If this build fails, pendingSpec keeps its earlier value and the request step below
        // still runs with it.
        try {
            this.pendingSpec = buildDownloadSpec(currentSpec);
        }
        catch (JSONException e) {
            String st_w10 = Log.getStackTraceString(e);
            char[] hold = CharArrayHolder.CHARS;
        }

        MediaRequest request_sent;
        try {
            DownloadSpec spec_w11 = this.pendingSpec;
            PlaybackRequest media_w12 = (PlaybackRequest) currentSpec.session.getFirst();
            DownloadCallbackHolder builder_w13 = new DownloadCallbackHolder(spec_w11, media_w12.mediaId, 21);
            request_sent = builder_w13.toRequest();
        }
        catch (JSONException | NullPointerException error) {
            Exception err_w15 = error;
            String log_err_w16 = Log.getStackTraceString(err_w15);
            char[] hold = CharArrayHolder.CHARS;

            String prefix_w17 = "Invalid spec";
            String etype_w18 = err_w15.getClass().getSimpleName();
            String formatted_w19 = prefix_w17 + ": " + etype_w18;
            notifyError(formatted_w19, 1005, -1);
            return;
        }

        DbHolder ctrl_w15 = this.manager;
        // With requiresLicense the license is fetched first, and DownloadPreparationTask calls
        // startDownloadService later on the main thread. Without it the service starts now and
        // this path never sets drmInfo.
        if (ctrl_w15.requiresLicense) {
            Context ctx_w16 = ctrl_w15.context;
            DownloadPreparationTask task_w17 = new DownloadPreparationTask(ctx_w16, request_sent, this, helper);
            Void[] empty_w18 = new Void[0];
            task_w17.execute(empty_w18);
        } else {
            try {
                this.startDownloadService(helper);
            }
            catch (JSONException e) {
                String st_w16 = Log.getStackTraceString(e);
                char[] hold = CharArrayHolder.CHARS;
            }
        }
    }

    /**
     * Appends the separator and "exoplayer" to the storage directory from DbProvider; the result
     * is sent as localStorageFolder and saved with failed downloads.
     */
    public final String getStorageFolder() {
        DbHolder storage_w0 = this.manager;
        File baseDir_w1 = DbProvider.getStorageDir(storage_w0.context);
        return MessageBuilder.concat(new StringBuilder().append(baseDir_w1), File.separator, "exoplayer");
    }

    /**
     * Records the permission message under VDO_DOWNLOAD_PERMISSION_REQUIRED in the
     * PreCacheManager, then reports it to listeners as error 1007 with no HTTP status.
     */
    public final void notifyPermissionRequired(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "context");
        String message_w1 = appContext.getString(R.string.vdo_download_permission_required);
        String s_w2 = "getString(...)";
        Intrinsics.checkNotNullExpressionValue(message_w1, s_w2);

        PreCacheManager preCache_w2 = PreCacheManager.getInstance(appContext);
        String code_w3 = "VDO_DOWNLOAD_PERMISSION_REQUIRED";
        String desc_w4 = message_w1;
        preCache_w2.addError(code_w3, desc_w4);

        char[] hold_w2 = CharArrayHolder.CHARS;

        android.content.res.Resources res_w3 = appContext.getResources();
        String msg_v2 = res_w3.getString(R.string.vdo_download_permission_required);
        notifyError(msg_v2, 1007, -1);
    }

    /**
     * Builds an OfflineLicense failure record with status 6 and hands it to every task listener.
     * It then saves the download through the event bridge and emits "downloadError" on the media's
     * session if one exists. The reason text is a JSON object with "message" and, only for
     * positive statuses, "httpStatus"; when neither is present it is null. For ("Failed to start
     * download", 1001, -1) the text is {"message":"Failed to start download"}.
     */
    public final void notifyError(String errorDescription, int errorCode, int httpStatusCode) {
        String errString_w0 = null;
        String errString_w1 = errString_w0;

        try {
            JSONObject outgoing_w2 = new JSONObject();

            boolean has_desc_w3 = CharArrayHolder.isEmpty(errorDescription);
            if (!has_desc_w3) {
                String key_w4 = "message";
                outgoing_w2.put(key_w4, errorDescription);
            }

            if (httpStatusCode > 0) {
                String key_w4 = "httpStatus";
                outgoing_w2.put(key_w4, httpStatusCode);
            }

            boolean has_json_w5 = outgoing_w2.length() > 0;
            if (has_json_w5) {
                errString_w0 = outgoing_w2.toString();
                errString_w1 = errString_w0;
            }
        }
        catch (JSONException error) {
            String st_w5 = Log.getStackTraceString(error);
            char[] hold_w6 = CharArrayHolder.CHARS;
            errString_w1 = null;
        }

        DbHolder config_holder_w3 = this.manager;
        Context ctx_w4 = config_holder_w3.context;
        PreCacheManager preCache_w5 = PreCacheManager.getInstance(ctx_w4);

        // A registered message for this error code takes precedence.
        boolean has_bundled_w6 = preCache_w5.errors.containsKey(errorCode);
        if (has_bundled_w6) {
            Integer code_key_w7 = errorCode;
            Object info_obj_w8 = preCache_w5.errors.get(code_key_w7);
            String msg_w9 = ((ErrorInfo) info_obj_w8).message;
            errString_w1 = msg_w9;
        }

        String[] id_wrapper_w9 = new String[1];
        Object spec_sum_w7 = this.spec.session.getFirst();
        PlaybackRequest media_spec_w8 = (PlaybackRequest) spec_sum_w7;
        String target_id_w9 = media_spec_w8.mediaId;
        id_wrapper_w9[0] = target_id_w9;

        MediaMetadata lic_info_w10 = media_spec_w8.metadata;
        long ts_now_w11 = System.currentTimeMillis();

        DbHolder dbHolder_pl = this.manager;
        boolean fetched_flag_w12 = false;

        // The flag passed to the record is true when the holder already lists a download for this
        // media id.
        boolean has_library_w14 = !dbHolder_pl.getDownloads(id_wrapper_w9, null, true).isEmpty();
        fetched_flag_w12 = has_library_w14;

        OfflineLicense licenseResponse = new OfflineLicense(lic_info_w10, null, 6, errorCode, errString_w1, ts_now_w11, -1L, 0L, 0, null, fetched_flag_w12, null);

        // Every listener of every dispatcher receives onFailed with the same record, keyed by the
        // record's media id.
        for (EventDispatcher dispatcher : (CopyOnWriteArraySet<EventDispatcher>) this.manager.listeners) {
            Object spec_w15 = this.spec.session.getFirst();
            PlaybackRequest media_w16 = (PlaybackRequest) spec_w15;
            String target_id_w17 = media_w16.mediaId;

            for (TaskListener listener : dispatcher.registry.listeners) {
                listener.onFailed(licenseResponse.entity.mediaId, licenseResponse);
            }
        }

        EventBridge store_w14 = this.manager.eventBridge;
        Context ctx_w15 = this.manager.context;

        DownloadSpec pendingSpec_w16 = this.pendingSpec;
        DownloadEntry task_w17 = this.spec;
        String folder_w18 = this.getStorageFolder();

        // Saving and emitting happen under the bridge's monitor; the inner synchronized block on
        // the same object is reentrant, so it does not block.
        synchronized (store_w14) {
            OfflineLicense receivedResponse_w20 = licenseResponse;
            store_w14.saveDownload(ctx_w15, receivedResponse_w20.entity.mediaId, pendingSpec_w16, task_w17, folder_w18);

            try {
                JSONObject root_w21 = new JSONObject();
                root_w21.put("status", receivedResponse_w20.status);
                root_w21.put("reason", receivedResponse_w20.errorCode);
                // reasonDescription takes the record's localPath field, and lastModifiedTimestamp
                // takes the time captured above.
                root_w21.put("reasonDescription", receivedResponse_w20.localPath);
                root_w21.put("lastModifiedTimestamp", receivedResponse_w20.updateTimeMs);

                String tag_w22 = SpecLog.TAG;
                synchronized (store_w14) {
                    EventSession session_w22 = (EventSession) store_w14.sessions.get(receivedResponse_w20.entity.mediaId);
                    if (session_w22 != null) {
                        session_w22.emit("downloadError", root_w21.toString());
                    }
                }
            }
            catch (JSONException err_w21) {
                String st_v3 = Log.getStackTraceString(err_w21);
                String tag_w22 = SpecLog.TAG;
            }
        }
    }

    /**
     * Builds the metadata JSON for the service, applies the entry's track indices as overrides in
     * period 0, sends the add-download intent, then starts one ResourceDownloadTask for the poster
     * and one for each caption. pendingSpec is read without a null check, so it must be set before
     * this is called.
     */
    public final void startDownloadService(j_2 downloadHelper) throws JSONException {
        DbHolder dbHolder_w16 = this.manager;

        DownloadEntry entry_w1 = this.spec;
        kotlin.Pair pkg_w1 = entry_w1.session;
        PlaybackRequest info_w2 = (PlaybackRequest) pkg_w1.getFirst();

        // poster_path stays null without a poster URL; the key then drops out of the metadata and
        // no poster fetch starts.
        String poster_url_w3 = info_w2.posterUrl;
        String poster_path_w3 = null;

        // The poster path is the base directory, then "posters", then the file name of the URL's
        // last path segment. For example, ".../img/p.jpg?x=1" gives "<base>/posters/p.jpg", since
        // the query is not part of the segment.
        if (poster_url_w3 != null) {
            Context ctx_w5 = dbHolder_w16.context;
            File f_v5 = DbProvider.getStorageDir(ctx_w5);
            StringBuilder sb_w6 = new StringBuilder();
            String base_w7 = String.valueOf(f_v5);
            sb_w6.append(base_w7);

            char sep_w8 = File.separatorChar;
            sb_w6.append(sep_w8);

            String dir_w9 = "posters";
            sb_w6.append(dir_w9);

            char sep2_w10 = File.separatorChar;
            sb_w6.append(sep2_w10);

            String img_url_w11 = info_w2.posterUrl;
            Uri uri_w12 = Uri.parse(img_url_w11);
            // A URL with no path segment makes getLastPathSegment return null, which
            // String.valueOf turns into the file name "null".
            String img_name_w13 = new File(String.valueOf(uri_w12.getLastPathSegment())).getName();
            sb_w6.append(img_name_w13);

            poster_path_w3 = sb_w6.toString();
        }

        String folder_sep_w9 = this.getStorageFolder();

        // Each entry pairs a local path with its CaptionTrack in caption order; the same list
        // later feeds both the captions JSON and the caption fetches.
        ArrayList captionPaths_w13 = new ArrayList();
        Iterator iter_w14 = ((List<CaptionTrack>) info_w2.captions).iterator();

        String storageFolder_w14 = folder_sep_w9;
        char val_str_w15 = File.separatorChar;

        // Caption paths follow the same rule under "captions", with the caption's index before the
        // name, so two captions whose URLs end in the same segment keep their own paths.
        while (iter_w14.hasNext()) {
            CaptionTrack caption_v17 = (CaptionTrack) iter_w14.next();

            StringBuilder sb_w18 = new StringBuilder();
            Context ctx_w19 = dbHolder_w16.context;
            File f_v19 = DbProvider.getStorageDir(ctx_w19);
            String base_w20 = String.valueOf(f_v19);
            sb_w18.append(base_w20);

            sb_w18.append(val_str_w15);

            String dir_w22 = "captions";
            sb_w18.append(dir_w22);

            sb_w18.append(val_str_w15);

            String cap_url_w23 = caption_v17.url;
            Uri uri_v23 = Uri.parse(cap_url_w23);
            String cap_name_w24 = new File(String.valueOf(uri_v23.getLastPathSegment())).getName();
            // Two captions whose URLs both end in subs.vtt become 0_subs.vtt and 1_subs.vtt, since
            // the prefix is the list size before each add.
            sb_w18.append(captionPaths_w13.size()).append('_').append(cap_name_w24);

            String cap_path_w25 = sb_w18.toString();
            Pair<String, CaptionTrack> pair_v25 = new Pair(cap_path_w25, caption_v17);
            captionPaths_w13.add(pair_v25);
        }

        boolean requiresLicense_w0 = dbHolder_w16.requiresLicense;
        JSONObject config_obj_w1 = new JSONObject();

        DownloadSpec spec_w2 = this.pendingSpec;
        JSONObject root_w3 = new JSONObject();

        Iterator param_iter_w3 = ((List<SpecParam>) spec_w2.params).iterator();

        while (param_iter_w3.hasNext()) {
            SpecParam param_w5 = (SpecParam) param_iter_w3.next();
            // Each param becomes a top-level key of the dlspec JSON, which is then stored in the
            // metadata as a string, not as a nested object.
            root_w3.put(param_w5.key, param_w5.value);
        }

        String spec_json_w5 = root_w3.toString();
        JSONArray jsonCaptionsArray_w5 = new JSONArray();
        Iterator loop_w5 = captionPaths_w13.iterator();

        while (loop_w5.hasNext()) {
            Object item_w7 = loop_w5.next();
            Pair pair_w7 = (Pair) item_w7;
            JSONObject entry_obj_w8 = new JSONObject();

            Object first_field_w8 = pair_w7.first;
            String key_enum_w8 = "caption_path";
            entry_obj_w8.put(key_enum_w8, first_field_w8);

            Object second_field_w8 = pair_w7.second;
            CaptionTrack meta_info_w9 = (CaptionTrack) second_field_w8;

            Intrinsics.checkNotNullParameter(meta_info_w9, "captionsInfo");
            JSONObject info_obj_w9 = new JSONObject();

            info_obj_w9.put("url", meta_info_w9.url);
            info_obj_w9.put("lang", meta_info_w9.language);
            info_obj_w9.put("label", meta_info_w9.label);
            info_obj_w9.put("isDefault", meta_info_w9.isDefault);
            info_obj_w9.put("captionName", meta_info_w9.captionName);

            String enum_key_w10 = "caption_info";
            entry_obj_w8.put(enum_key_w10, info_obj_w9);
            jsonCaptionsArray_w5.put(entry_obj_w8);
        }

        try {
            // Passing null to org.json's put removes the key, so posterPath without a poster and
            // scrub_path never appear. A JSONException here is only logged, and the intent is
            // still sent with whatever was written.
            config_obj_w1.put("title", ((PlaybackRequest) pkg_w1.getFirst()).metadata.title);
            config_obj_w1.put("displayTitle", entry_w1.path);
            config_obj_w1.put("description", ((PlaybackRequest) pkg_w1.getFirst()).metadata.description);
            config_obj_w1.put("displayDescription", entry_w1.folder);

            String key_poster_w9 = "posterPath";
            config_obj_w1.put(key_poster_w9, poster_path_w3);

            String key_spec_w9 = "dlspec";
            config_obj_w1.put(key_spec_w9, spec_json_w5);

            String key_local_w9 = "localStorageFolder";
            config_obj_w1.put(key_local_w9, storageFolder_w14);

            // saved_offline is true only when no license step is required.
            boolean offline_flag_w9 = !requiresLicense_w0;
            String key_offline_w9 = "saved_offline";
            config_obj_w1.put(key_offline_w9, offline_flag_w9);

            String key_scrub_w9 = "scrub_path";
            config_obj_w1.put(key_scrub_w9, null);

            String enum_info_w9 = "captions";
            config_obj_w1.put(enum_info_w9, jsonCaptionsArray_w5);

            ResponseData info_obj2_w9 = this.drmInfo;

            if (info_obj2_w9 != null) {
                String val_info_sec_w10 = info_obj2_w9.mimeType;
                if (val_info_sec_w10 != null) {
                    String key_sec_w10 = "securityLevel";
                    config_obj_w1.put(key_sec_w10, val_info_sec_w10);
                }

                String val_info_cls_w10 = this.drmInfo.id;
                if (val_info_cls_w10 != null) {
                    String key_cls_w10 = "annotationCode";
                    config_obj_w1.put(key_cls_w10, val_info_cls_w10);
                }
            }
        }
        catch (JSONException exc_w8) {
            String st_w8 = Log.getStackTraceString(exc_w8);
            char[] hold_w9 = CharArrayHolder.CHARS;
        }

        int val_indices_w9;
        if (downloadHelper.b == null) {
            val_indices_w9 = 0;
        } else {
            downloadHelper.b();
            val_indices_w9 = downloadHelper.j.length;
        }
        String mediaId_w11 = info_w2.mediaId;

        // With no periods the intent is sent without track overrides, and the method returns
        // before any poster or caption fetch starts.
        if (val_indices_w9 == 0) {
            char[] hold_vendor_w11 = CharArrayHolder.CHARS;
            this.sendAddDownloadIntent(downloadHelper, mediaId_w11, config_obj_w1);
            return;
        }

        downloadHelper.b();
        // Clears the current selections of period 0, one list for each index below
        // helper.d.size(), before the overrides below are applied.
        for (int i = 0; i < downloadHelper.d.size(); i++) {
            downloadHelper.l[0][i].clear();
        }

        k2.j_2 factory_w13 = dbHolder_w16.trackSelectorParameters;
        k2.i_2 builder_w14 = new k2.i_2(factory_w13);

        downloadHelper.b();
        u1_2 tracks_w16 = pc.u_2.f(downloadHelper.k[0], downloadHelper.m[0]);

        int[] parent_pids_w17 = (int[]) pkg_w1.getSecond();
        int val_map_ids_w17 = parent_pids_w17.length;

        // Override the track selection with the tracks chosen for download, then apply it.
        int idx_w18 = 0;
        while (true) {
            if (idx_w18 >= val_map_ids_w17) {
                k2.j_2 resolver_obj_w16 = new k2.j_2(builder_w14);
                try {
                    downloadHelper.b();
                    p_2 list_r_w18 = downloadHelper.c;
                    list_r_w18.c(resolver_obj_w16);
                    downloadHelper.e(0);

                    // After the combined overrides are applied, each override in resolver.A is
                    // also applied on its own through a fresh builder, with e(0) run after every
                    // step.
                    Iterator resource_iter_w18 = resolver_obj_w16.A.g_4().r_4();

                    while (resource_iter_w18.hasNext()) {
                        Object obj_cast_w20 = resource_iter_w18.next();
                        o1_2 opt_check_w20 = (o1_2) obj_cast_w20;
                        k2.i_2 local_builder_w21 = new k2.i_2(resolver_obj_w16);

                        local_builder_w21.j(opt_check_w20);
                        list_r_w18.c(new k2.j_2(local_builder_w21));

                        downloadHelper.e(0);
                    }
                }
                catch (s checked_err_w18) {
                    // The checked s is wrapped in an IllegalStateException, which is not a
                    // JSONException and so passes through the callers' catch blocks.
                    throw new IllegalStateException(checked_err_w18);
                }
                break;
            }

            int flag_id_w20 = parent_pids_w17[idx_w18];

            MediaTrack2 track_w22 = ((PlaybackRequest) pkg_w1.getFirst()).tracks[flag_id_w20];

            int int_key_w22 = track_w22.trackId;
            char[] hold_dropdown_w23 = CharArrayHolder.CHARS;

            // trackId packs a group index above bit 5 and an index within the group in the low
            // five bits; trackId 70 gives group 70 >> 5 & 0xFF = 2 and index 70 & 31 = 6.
            int mask_v_w23 = 0x00FF;
            int shift_v_w24 = 5;
            int res_val_w25 = int_key_w22 >> shift_v_w24;
            int grp_key_w26 = res_val_w25 & mask_v_w23;

            int inner_key_w26 = int_key_w22 & 31;
            if (grp_key_w26 < 0 || inner_key_w26 < 0) {
                String err_val_w27 = "bad index + [%d, %d]";
                Object[] argsMap_w27 = new Object[2];
                Integer int1_w28 = grp_key_w26;
                argsMap_w27[0] = int1_w28;
                Integer int2_w29 = inner_key_w26;
                argsMap_w27[1] = int2_w29;

                Locale localeUS_w31 = Locale.US;
                String formatted_ex_w32 = String.format(localeUS_w31, err_val_w27, argsMap_w27);
                break;
            }

            t1_2 track_object_w28 = (t1_2) tracks_w16.a.get(grp_key_w26);
            int val_type_raw_w29 = track_w22.type;
            // Only tracks of type 1, 2 or 3 add an override and others are skipped;
            // buildDownloadSpec lists only types 1 and 2 in tids.
            if (val_type_raw_w29 == 2 || val_type_raw_w29 == 1 || val_type_raw_w29 == 3) {
                o1_2 target_obj_w31 = new o1_2(track_object_w28.b, inner_key_w26);
                builder_w14.A.put(target_obj_w31.a, target_obj_w31);
            }
            idx_w18++;
        }

        this.sendAddDownloadIntent(downloadHelper, mediaId_w11, config_obj_w1);

        TypeSwitchHandler recipient_c_w18 = this.fetchCallback;
        String img_url_final_w18 = info_w2.posterUrl;

        // The poster is fetched only when both the URL and the derived path exist; each fetch
        // reports to fetchCallback along with the media id.
        if (img_url_final_w18 != null && poster_path_w3 != null && !poster_path_w3.isEmpty()) {
            ResourceDownloadTask mediaSender_w19 = new ResourceDownloadTask(recipient_c_w18, img_url_final_w18, poster_path_w3, mediaId_w11);

            Void[] arr_wrapper_w19 = new Void[0];
            mediaSender_w19.execute(arr_wrapper_w19);
        }

        Iterator caption_loop_w18 = captionPaths_w13.iterator();
        while (caption_loop_w18.hasNext()) {
            Object cap_w20 = caption_loop_w18.next();
            Pair cap_pair_w20 = (Pair) cap_w20;

            Object cap_val_w20 = cap_pair_w20.second;
            CaptionTrack media_cap_w21 = (CaptionTrack) cap_val_w20;

            String cap_url_w21 = media_cap_w21.url;
            String param_cap_w22 = (String) cap_pair_w20.first;

            ResourceDownloadTask captionSender_w24 = new ResourceDownloadTask(recipient_c_w18, cap_url_w21, param_cap_w22, mediaId_w11);

            Void[] arr_cap_w24 = new Void[0];
            captionSender_w24.execute(arr_cap_w24);
        }
    }

    /**
     * Packs the metadata JSON as UTF-8 bytes into a q_2 request, together with the media item's
     * URI, the MIME type from t0_2.o, the selected stream keys and the cache key. It then starts
     * VdoDownloadService with the ADD_DOWNLOAD action. Any exception while starting the service or
     * releasing the helper goes to AppDatabase.reportError and is not thrown.
     */
    public final void sendAddDownloadIntent(j_2 downloadHelper, String mediaId, JSONObject metadata) {
        byte[] converted_bytes_w2 = metadata.toString().getBytes(Charsets.UTF_8);
        j1.j0_2 media_item_w3 = downloadHelper.a;

        Uri uri_val_w4 = media_item_w3.a;
        String mime_type_w4 = t0_2.o(media_item_w3.b);

        g0_2 drm_config_w6 = media_item_w3.c;
        byte[] preprocessed_bytes_w6 = null;

        if (drm_config_w6 != null) {
            preprocessed_bytes_w6 = drm_config_w6.a();
        }

        String cache_key_w8 = media_item_w3.f;

        List streams_w11 = null;

        // Collect the stream keys of every selected track across all periods.
        if (downloadHelper.b != null) {
            downloadHelper.b();

            ArrayList list_builder_w14 = new ArrayList();
            streams_w11 = list_builder_w14;

            ArrayList group_holder_w15 = new ArrayList();
            int total_holders_w16 = downloadHelper.l.length;

            int current_holder_idx_w17 = 0;
            // For each period, the options from every list in helper.l for that period are pooled
            // and converted by that period's entry in helper.i.C; group_holder is cleared for each
            // period so entries do not carry over.
            while (current_holder_idx_w17 < total_holders_w16) {
                group_holder_w15.clear();
                int total_streams_w18 = downloadHelper.l[current_holder_idx_w17].length;

                int stream_idx_w19 = 0;
                while (stream_idx_w19 < total_streams_w18) {
                    List options_list_w20 = downloadHelper.l[current_holder_idx_w17][stream_idx_w19];
                    group_holder_w15.addAll(options_list_w20);
                    stream_idx_w19++;
                }

                list_builder_w14.addAll(downloadHelper.i.C[current_holder_idx_w17].g(group_holder_w15));
                current_holder_idx_w17++;
            }
        }

        // When helper.b is null no streams were gathered, and s1_2.y is used instead.
        if (streams_w11 == null) {
            r0_2 empty_val_w15 = n8.t0_2.v;
            streams_w11 = s1_2.y;
        }

        // The fifth argument holds the bytes from the DRM config's a(), or null when the item has
        // no DRM config.
        q_2 source_data_w6 = new q_2(mediaId, uri_val_w4, mime_type_w4, streams_w11, preprocessed_bytes_w6, cache_key_w8, converted_bytes_w2);
        DbHolder componentRef_w6 = this.manager;

        boolean offline_nfy_w6 = componentRef_w6.requiresLicense;
        Context userContext_w7 = componentRef_w6.context;

        // With requiresLicense the request is rebuilt with drmInfo.data in place of those bytes;
        // this reads drmInfo, which the license step sets first.
        if (offline_nfy_w6) {
            byte[] content_data_w6 = this.drmInfo.data;
            source_data_w6 = new q_2(source_data_w6.u, source_data_w6.v, source_data_w6.w, source_data_w6.x, content_data_w6, source_data_w6.z, source_data_w6.A);
        }

        try {
            boolean currentState_w7 = componentRef_w6.shouldRunInForeground();
            HashMap services_w7 = VdoDownloadService.D;

            Class expectedType_w7 = VdoDownloadService.class;
            Intent contextTemp_w8 = new Intent(userContext_w7, expectedType_w7);

            String action_name_w8 = "androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD";
            Intent content_action_w8 = contextTemp_w8.setAction(action_name_w8);

            Intent metadata_val_w8 = content_action_w8.putExtra("foreground", currentState_w7);

            Intent reqIntent_w8 = metadata_val_w8.putExtra("download_request", source_data_w6);
            String path_key_w8 = "stop_reason";

            int reason_idx_w9 = 0;
            Intent progress_scope_w9 = reqIntent_w8.putExtra(path_key_w8, reason_idx_w9);

            // Foreground starts use startForegroundService on API 26 and later, where startService
            // may not be used to start a service from the background; older versions and
            // non-foreground starts use startService.
            if (currentState_w7) {
                int runtime_api_w9 = Util.SDK_INT;
                int min_sdk_w10 = 26;

                if (runtime_api_w9 >= min_sdk_w10) {
                    userContext_w7.startForegroundService(progress_scope_w9);
                }
                else {
                    userContext_w7.startService(progress_scope_w9);
                }
            } else {
                userContext_w7.startService(progress_scope_w9);
            }

            f2.i_2 manager_post_w7 = downloadHelper.i;

            // Message 4 is sent only once for each helper.i, because D is set first and later
            // calls skip the send.
            if (manager_post_w7 != null && !manager_post_w7.D) {
                manager_post_w7.D = true;
                manager_post_w7.A.sendEmptyMessage(0x00000004);
            }

            p_2 helper_pair_w8 = downloadHelper.c;
            helper_pair_w8.a();

            // Release comes last, after the stream keys and the request have already been taken
            // from the helper.
            downloadHelper.d.release();
        }
        catch (Exception exc_w7) {
            AppDatabase bkp_w22 = AppDatabase.getInstance(userContext_w7);
            bkp_w22.reportError(exc_w7, null, true);
        }
    }
}
