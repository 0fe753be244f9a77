/*
 * Routes callbacks from players, download sessions, WebView bridges, a local event store and a
 * cursor query to one target object chosen at construction. Each interface method either switches
 * on the integer type to pick a branch or ignores it, and every branch casts target to the class
 * that branch expects. The caller must pair type and target correctly, or the cast throws
 * ClassCastException. Bridge messages arrive as an ArrayList of arguments, and the reply is a
 * one-element list holding null on success, or the result of ErrorWrapper.wrapError when a step
 * throws. Metadata updates parse the same JSON string several times, once for each field they
 * read.
 */
package app.handler;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.util.Base64;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import com.ralronia.aegis.cast.internal.CustomExpandedControlsActivity;

import app.util.ResultSupplier;

import tasks.Mapper;
import eventstore.LocalEventStore;
import store.MetadataEntry;

import encoding.PayloadEncoding;

import events.EventContext;

import tasks.SuccessListener;

import player.MetadataListener;
import player.TimeRange;
import app.scheduling.WorkScheduler;

import app.dispatch.CommandBuilder;

import callback.ValueCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import host.HostCallHandler;

import webview.CallbackHost;
import webview.DisposableView;
import webview.ObjectRegistry;
import webview.RequestParams;

import bridge.RegistryHolder;

import session.SessionRequest;

import app.playback2.DeferredAction;

import app.emoji.DispatchTask;

import app.player3.CueSelectionListener;
import app.player3.VdoControlView;

import app.multi.DownloadSessionHandler;
import app.multi.MediaCache;
import app.multi.MultiWrapper;
import app.multi.SessionIdCallback;
import app.multi.SpecLog;

import app.playback.AppDatabase;
import app.playback.PlayerLoader;

import app.transport.QueryDispatcher;
import app.transport.TaskDispatcher;

import app.compat.CharArrayHolder;

import app.drm.DrmSessionProvider;

import app.ixvenix.MultiTypeHandler;

import app.player.ClearStorageSheet;
import app.player.ClickAction;

import app.download.ResultCallback;

import download.ListCallback;

import app.webview.ValueHolder;
import app.channel.MessageReply;

import playback.Player;

import captions.SubtitleCue;

import subtitles.IndexedAction;

import app.report.Reporter;

import broadcast.LocalBroadcast;

import util.ErrorWrapper;

/**
 * Shared callback implementation; {@link #type} selects which behaviour runs on {@link #target}.
 */
public final class ChannelHandler
        implements ResultSupplier,
                   Mapper,
                   SuccessListener,
                   SessionIdCallback,
                   MetadataListener,
                   ListCallback,
                   CueSelectionListener,
                   ValueHolder,
                   MessageReply {

    /**
     * Branch selector read by onSessionId, reply, onMessage and onMediaItemUpdate; apply, onSeek,
     * onValue, onListResult and compute ignore it.
     */
    public final int type;

    /**
     * Object every branch casts to its own expected class; for reply type 16 it is another
     * ChannelHandler whose own target is a CommandBuilder.
     */
    public final Object target;

    public ChannelHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Used only by type 7, with a DownloadSessionHandler target; a null session id is logged and
     * nothing is posted.
     */
    private final void handleSessionId(String sessid) {
        DownloadSessionHandler target = (DownloadSessionHandler) this.target;
        if (sessid == null) {
            Log.e("DownloadSH", "sessid not obtained");
        } else {
            String tag = SpecLog.TAG;
            // The id is stored and sessionTask is posted while holding the target's monitor, so
            // another thread locking the target cannot see one step without the other.
            synchronized (target) {
                target.setSessionId(sessid);
                target.handler.post(target.sessionTask);
            }

            // Posted after the locked block, so the handler queue gets sessionTask before this
            // DispatchTask; the task carries the content id, the new session id and the fixed code
            // 23.
            String contentId = target.contentId;
            target.handler.post(
                    new DispatchTask(target, contentId, sessid, 23)
            );
        }
    }

    @Override
    public final void onSessionId(String sessid) {
        // Types 6 and 7 handle the id on a MediaCache or a DownloadSessionHandler; every other
        // type just marks a SessionRequest completed, even when sessid is null.
        switch (type) {
            case 6: {
                MediaCache target = (MediaCache) this.target;
                if (sessid == null) {
                    Log.e("DefaultSH", "sessid not obtained");
                } else {
                    String tag = SpecLog.TAG;
                    synchronized (target) {
                        target.setSessionId(sessid);
                        target.handler.post(target.sessionTask);
                    }
                }
                break;
            }
            case 7:
                handleSessionId(sessid);
                break;
            default:
                ((SessionRequest) this.target).completed = true;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Fills the caller's map in place and returns null, so the result is only the change to
        // that map.
        Map target = (Map) this.target;
        Cursor cursor = (Cursor) obj;

        PayloadEncoding holder = LocalEventStore.ENCODING;
        // Groups rows by the long in column 0, keeping a Set of (column 1, column 2) entries per
        // id; rows (5,a,b), (5,c,d), (7,e,f) give {5: {(a,b),(c,d)}, 7: {(e,f)}}.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);

            Set set = (Set) target.get(id);
            // A set is created the first time an id is seen, so ids with no rows never get a key.
            if (set == null) {
                set = new HashSet();
                target.put(id, set);
            }

            set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }

        return null;
    }

    @Override
    public final void reply(Object o) {
        switch (this.type) {
            case 16: {
                // Type 16 reads the boolean "handled" from a JSON reply; a null reply or one that
                // fails to unpack reports false to the CommandBuilder.
                ChannelHandler target = (ChannelHandler) this.target;
                boolean arg = false;
                if (o != null) {
                    try {
                        arg = ((JSONObject) o).getBoolean("handled");
                    } catch (JSONException e) {
                        Log.e(
                                "KeyEventChannel",
                                "Unable to unpack JSON message: " + e
                        );
                    }
                }

                CommandBuilder cb = (CommandBuilder) target.target;
                cb.onHandled(arg);
                break;
            }
            case 18:
                // Nothing to do with this reply.
                break;
            case 20:
                break;
            // Types 22 and 25 complete a TaskDispatcher and type 27 a QueryDispatcher, each with
            // null, whatever the reply holds; the other types drop the reply.
            case 22:
                ((TaskDispatcher) this.target).onDone(null);
                break;
            case 23:
                break;
            case 25:
                ((TaskDispatcher) this.target).onDone(null);
                break;
            case 27:
                ((QueryDispatcher) this.target).onDone(null);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onSeek(SubtitleCue subtitleCue) {
        VdoControlView target = (VdoControlView) this.target;
        ArrayList sharedList = VdoControlView.playbackSpeeds;

        // A null cue does nothing; otherwise playback jumps to the cue position and the caption
        // search dialog is closed.
        if (subtitleCue != null) {
            target.setCurrentStep(ClickAction.SEEK);
            Player player = target.player;

            player.seekTo(subtitleCue.position);
            Dialog dialog = target.captionSearchDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // The field is cleared even when no dialog was open, so a later seek never dismisses a
            // dialog that was already dismissed.
            target.captionSearchDialog = null;
        }
    }

    @Override
    public final void onValue(Object o) {
        // Forwards the value unchanged to a ValueCallback for every type.
        ValueCallback target = (ValueCallback) this.target;

        int mode = CustomExpandedControlsActivity.DEFAULT_MODE;
        target.invoke(o);
    }

    @Override
    public final void onListResult(List list) {
        try {
            ClearStorageSheet target = (ClearStorageSheet) this.target;
            // Hands the list to the media manager paired with an IndexedAction(21), wrapped in a
            // DeferredAction that carries the sheet, the code 11 and the list.
            target.mediaManager.execute(
                    new IndexedAction(21),
                    new DeferredAction(target, 11, list)
            );
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves this method unchanged; the throw keyword only
            // satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onMessage(Object o, MessageReply reply) {
        switch (this.type) {
            case 19: {
                CallbackHost target = (CallbackHost) this.target;

                ArrayList list = new ArrayList();
                // Argument 0 is the registry id of a WebView custom-view callback; a null id
                // reaches getInstance as null.
                Number callbackNumber = (Number) ((ArrayList) o).get(0);
                // Labeled blocks decide the reply: break inner carries a conversion failure to
                // wrapError, and break outer skips wrapError after a success.
                outer: {
                    Throwable throwable;
                    inner: {
                        Long customViewCallbackArg = null;
                        if (callbackNumber != null) {
                            Number number = callbackNumber;
                            try {
                                customViewCallbackArg = number.longValue();
                            } catch (Throwable throwable2) {
                                throwable = throwable2;
                                break inner;
                            }
                        }
                        try {
                            WebChromeClient.CustomViewCallback callback =
                                    (WebChromeClient.CustomViewCallback) target.registry.getInstance(customViewCallbackArg);
                            // A lookup that finds no callback throws NullPointerException here,
                            // which the catch below turns into an error reply.
                            Objects.requireNonNull(callback);
                            callback.onCustomViewHidden();
                            list.add(0, null);
                            break outer;
                        } catch (Throwable throwable2) {
                            throwable = throwable2;
                        }
                    }
                    list = ErrorWrapper.wrapError(throwable);
                }
                reply.reply(list);
                break;
            }
            case 21: {
                // Type 21 passes the instance id from argument 0 to the host handler and uses the
                // same success and error reply shape as type 19.
                HostCallHandler target = (HostCallHandler) this.target;

                ArrayList list = new ArrayList();
                Number instanceId = (Number) ((ArrayList) o).get(0);
                outer: {
                    Throwable throwable;
                    inner: {
                        Long instanceIdArg = null;
                        if (instanceId != null) {
                            Number number = instanceId;
                            try {
                                instanceIdArg = number.longValue();
                            } catch (Throwable throwable2) {
                                throwable = throwable2;
                                break inner;
                            }
                        }
                        try {
                            target.handle(instanceIdArg);
                            list.add(0, null);
                            break outer;
                        } catch (Throwable throwable2) {
                            throwable = throwable2;
                        }
                    }
                    list = ErrorWrapper.wrapError(throwable);
                }
                reply.reply(list);
                break;
            }
            case 24: {
                CallbackHost target = (CallbackHost) this.target;

                ArrayList list = new ArrayList();
                // Type 24 reads the registry id, origin, allow flag and retain flag from arguments
                // 0 to 3 and feeds them to the stored geolocation callback.
                ArrayList args = (ArrayList) o;
                Number originInstanceId = (Number) args.get(0);
                String origin = (String) args.get(1);
                Boolean allow = (Boolean) args.get(2);
                Boolean retain = (Boolean) args.get(3);
                try {
                    Long callbackInstanceId = originInstanceId == null
                            ? null
                            : Long.valueOf(originInstanceId.longValue());
                    GeolocationPermissions.Callback callback =
                            (GeolocationPermissions.Callback) target.registry.getInstance(callbackInstanceId);
                    Objects.requireNonNull(callback);
                    // The Boolean arguments are unboxed for the callback, so a null allow or
                    // retain flag throws NullPointerException, which becomes an error reply.
                    callback.invoke(origin, allow, retain);
                    list.add(0, null);
                } catch (Throwable throwable) {
                    list = ErrorWrapper.wrapError(throwable);
                }
                reply.reply(list);
                break;
            }
            case 26: {
                MultiTypeHandler target = (MultiTypeHandler) this.target;

                ArrayList result = new ArrayList();
                try {
                    // Type 26 empties all four registry collections, dropping every weak and
                    // strong instance and id mapping at once; the registry comes from the
                    // handler's RequestParams target.
                    ObjectRegistry registry = ((RequestParams) target.target).registry;
                    registry.weakInstances.clear();
                    registry.identifiers.clear();
                    registry.strongInstances.clear();
                    registry.referenceIds.clear();

                    result.add(0, null);
                } catch (Throwable throwable) {
                    result = ErrorWrapper.wrapError(throwable);
                }
                reply.reply(result);
                break;
            }
            default: {
                // Every type not listed above disposes the instance whose id is in argument 0 and
                // then drops its strong reference.
                RegistryHolder target = (RegistryHolder) this.target;

                ArrayList result = new ArrayList();
                Number instanceNumber = (Number) ((ArrayList) o).get(0);
                outer: {
                    Throwable throwable;
                    inner: {
                        Long instanceIdArg = null;
                        if (instanceNumber != null) {
                            Number number = instanceNumber;

                            try {
                                instanceIdArg = number.longValue();
                            } catch (Throwable throwable2) {
                                throwable = throwable2;
                                break inner;
                            }
                        }

                        try {
                            Object ref = ((ObjectRegistry) target.registry).getInstance(instanceIdArg);
                            // Only instances that are a DisposableView are destroyed; other
                            // instances are just released from the strong map.
                            if (ref instanceof DisposableView) {
                                ((DisposableView) ref).destroy();
                            }

                            ObjectRegistry registry = (ObjectRegistry) target.registry;
                            // Unboxing makes a null id throw NullPointerException here, unless the
                            // lookup above has already thrown, and the catch turns it into an
                            // error reply.
                            long arg = instanceIdArg;
                            registry.checkOpen();
                            // Only the strong reference is removed, so weak entries and id
                            // mappings for this instance stay in the registry.
                            registry.strongInstances.remove(Long.valueOf(arg));

                            result.add(0, null);
                            break outer;
                        } catch (Throwable throwable2) {
                            throwable = throwable2;
                        }
                    }

                    result = ErrorWrapper.wrapError(throwable);
                }

                reply.reply(result);
            }
        }
    }

    /**
     * Type 8 updates a PlayerLoader from the metadata JSON; every other type treats it as a media
     * item update for a DrmSessionProvider.
     */
    public final void onMediaItemUpdate(String mediaId, String title, String metadata, long countdown) {
        switch (this.type) {
            case 8: {
                PlayerLoader target = (PlayerLoader) this.target;

                JSONObject json;
                try {
                    json = new JSONObject(metadata);
                    // Keys that are missing leave token and playbackInfo as they were.
                    if (json.has("annotationCode")) {
                        target.token = json.getString("annotationCode");
                    }

                    if (json.has("metaData")) {
                        // The base64 text is decoded with flag 2 (Base64.NO_WRAP), turned into hex
                        // and parsed as a base-16 int; "L3" is chosen when binary characters 6 and
                        // 7 are both 1. For example, hex "3ff" is 1023, binary "1111111111", so
                        // the result is "L3". A binary string shorter than 8 characters gives
                        // "L1", and more than eight hex digits throw NumberFormatException, which
                        // the JSONException catch does not handle.
                        String dvr = json.getString("metaData");
                        char[] chars = CharArrayHolder.HEX_DIGITS;
                        // The hex-decoded metadata is read as a bit string.
                        target.playbackInfo = Integer.toBinaryString(Integer.parseInt(
                                CharArrayHolder.toHex(Base64.decode(dvr.getBytes(), 2)), 16))
                                .startsWith("11", 6) ? "L3" : "L1";
                    }

                    return;
                } catch (JSONException e) {
                    Log.getStackTraceString(e);
                    char[] chars = CharArrayHolder.HEX_DIGITS;
                    // Malformed JSON fails the whole update with an unchecked exception instead of
                    // being skipped.
                    throw new IllegalArgumentException(e);
                }
            }
            default: {
                DrmSessionProvider target = (DrmSessionProvider) this.target;
                // May be null; it is used later for tags and the sync time.
                MediaCache mediaCache = MultiWrapper.getInstance().findEntry(mediaId, false);

                String annotation;
                try {
                    JSONObject json = new JSONObject(metadata);
                    annotation = json.has("annotationCode")
                            ? json.getString("annotationCode")
                            : null;
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    char[] chars = CharArrayHolder.HEX_DIGITS;
                    annotation = null;
                }

                // Stays the default TimeRange when the JSON cannot be parsed; without
                // lastResumeTime it becomes TimeRange(0, 0).
                TimeRange range = new TimeRange();
                long duration = 0L;
                long watchTime;
                try {
                    JSONObject json2 = new JSONObject(metadata);
                    if (json2.has("lastResumeTime")) {
                        json2 = json2.getJSONObject("lastResumeTime");
                        watchTime =
                                json2.has("syncDelta")
                                    ? json2.getLong("syncDelta")
                                    : 0L;
                        if (json2.has("resumeTime")) {
                            // resumeTime is converted from seconds to milliseconds:
                            // {"lastResumeTime":{"resumeTime":90,"syncDelta":4}} gives
                            // TimeRange(90000, 4).
                            duration =
                                    json2.getLong("resumeTime")
                                        * 1000L;
                        }
                    } else {
                        watchTime = 0L;
                    }

                    range = new TimeRange(duration, watchTime);
                } catch (JSONException e) {
                    AppDatabase.getInstance(target.context).reportError(e, null, true);
                }

                AppDatabase database = AppDatabase.getInstance(target.context);

                ContentValues values = new ContentValues();
                values.put("b64Annotations", annotation);
                // Writes the annotation into b64Annotations of every media_item_detail row whose
                // media_Id matches; a null annotation clears the column.
                database.helper.getWritableDatabase().update(
                        "media_item_detail",
                        values,
                        "media_Id = ?",
                        new String[] { mediaId }
                );

                JSONObject json3;
                try {
                    json3 = new JSONObject(metadata);
                    if (json3.has("tags")) {
                        Reporter.applyTags(mediaCache, json3.getString("tags"));
                    }
                    if (json3.has("metaData")) {
                        String dvr = json3.getString("metaData");
                        char[] chars = CharArrayHolder.HEX_DIGITS;
                        // Same decoding as type 8, but here binary characters 8 and 9 must read
                        // "01": hex "201" is 513, binary "1000000001", which matches and sends
                        // enf_blocked_action.
                        if (Integer.toBinaryString(Integer.parseInt(
                                CharArrayHolder.toHex(Base64.decode(dvr.getBytes(), 2)), 16))
                                .startsWith("01", 8)) {
                            Intent intent =
                                    new Intent("enf_blocked_action");
                            intent.putExtra("enf_blocked", true);
                            LocalBroadcast
                                    .getInstance(target.context)
                                    .sendBroadcast(intent);
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the tags or metaData handling is swallowed, so the broadcasts
                    // below are still sent.
                    Log.getStackTraceString(e);
                    char[] chars = CharArrayHolder.HEX_DIGITS;
                }

                // The annotation filter broadcast goes out only for a non-empty title, which is
                // sent as the view id.
                if (title != null && !title.isEmpty()) {
                    Intent intent =
                            new Intent("vdo_player_annotation_filter");
                    intent.putExtra("vdo_player_view_id", title);
                    intent.putExtra(
                            "vdo_player_annotation",
                            annotation == null ? "" : annotation
                    );
                    LocalBroadcast
                            .getInstance(target.context)
                            .sendBroadcast(intent);
                }

                // The resume setting is always broadcast, even when parsing failed and the range
                // is the default.
                Intent intent = new Intent("server_resume_setting_action");
                intent.putExtra("server_resume_setting", range);
                LocalBroadcast.getInstance(target.context).sendBroadcast(intent);

                if (mediaCache != null) {
                    MediaCache entry = (MediaCache) mediaCache;
                    // closed is read before the lock is taken, so an entry closed in between can
                    // still get its syncTime updated.
                    if (!entry.closed) {
                        synchronized (entry) {
                            entry.syncTime = countdown;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final Object compute() {
        WorkScheduler target = (WorkScheduler) this.target;
        LocalEventStore eventStore = (LocalEventStore) target.store;
        // Runs a QueryDispatcher(9) inside an event store transaction and schedules each
        // EventContext it returns, passing 1 and false; the method always returns null.
        for (EventContext info : (Iterable<EventContext>) eventStore.inTransaction(new QueryDispatcher(9))) {
            ((TaskScheduler) target.scheduler).schedule(info, 1, false);
        }

        return null;
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast checks nothing, and the original throwable reaches
        // the caller with its own type.
        throw (T) thrown;
    }
}
