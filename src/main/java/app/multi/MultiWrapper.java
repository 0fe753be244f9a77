/*
 * Bundles many unrelated callback and helper roles into one class: each instance holds a kind
 * number and one target object, and most instance methods cast target to the type their role
 * expects, so a method only works on an instance built by the matching constructor. The roles
 * include a time-sorted subtitle cue list, a content-provider query client, a cache map keyed by
 * name and flag pairs, menu and window-insets callbacks, a seek-bar bridge to a remote media
 * client, a one-way telemetry binder call, cast analytics setup, a scheduler config factory and
 * reflective window-layout listener registration. The int constructor picks a default target by
 * kind, and getInstance lazily builds one shared kind-0 instance. Methods that switch on kind
 * handle one listed kind and send every other kind to the default branch.
 */
package app.multi;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import api.LifecycleHook;
import connection.RequestBuilder;

import app.dispatch.DispatchHost;

import checks.Assertions;

import audio.AudioRendererHolder;
import audio.ErrorNotifier;

import callback.WindowInsetsListener;

import calls.ClientCall;

import castfeatures.CastFeatures;

import castmedia.ClockQueue;
import castmedia.SeekOptions;

import media.RemoteMediaClient;

import castsession.SessionCore;

import castui.SeekController;

import cct.Encodings;

import checks.Preconditions;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.internal.cast.b1_2;
import com.google.android.gms.internal.cast.f0_2;
import com.google.android.gms.internal.cast.o2_2;
import com.google.android.gms.internal.cast.p1_2;
import com.google.android.gms.internal.cast.x_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import common.MediaSessionWrapper;
import common.SubtitleSearcher;

import config.ConfigHolder;

import consumers.Listener;

import coordinator.CoordinatorLayoutParams;

import cues.CueEntry;

import doc.Document;

import app.drm.SessionHandle;

import emoji.TextViewHelper;

import entries.MediaEntry;

import feature.Feature;

import fragment.Fragment;
import fragment.FragmentManager;
import fragment.PendingStart;

import gmsapi.ApiBase;
import gmsapi.Payload;

import app.compat.MultiTypeHolder;

import inject.Provider;

import insets.Holder;
import insets.InsetsApi29;
import insets.InsetsApi30;
import insets.InsetsBase;
import insets.InsetsInfo;
import insets.MediaLibraryImpl;

import java.io.BufferedWriter;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

import lists.CueList;
import lists.EmptyCueList;

import media.BufferPool;
import media.Format;
import media.MimeTypes;

import menu.MenuItemImpl;
import menu.MenuPresenter;
import menu.ResumeSettings;

import org.json.JSONArray;
import org.json.JSONObject;

import outcome.ResultProvider;

import provider.ValueSupplier;

import proxies.ProxyTarget;

import renderer.ChannelNames;

import result.ActivityResult;
import result.ResultCallback;

import runtime.TransportRegistry;

import scheduling.IdleMode;
import scheduling.SchedulerConfig;

import session.SessionListener;

import sheet.InsetsApplier;
import sheet.SheetHost;

import subtitle.CueTimeline;

import tasks.Sink;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;

import telemetry.ClientTelemetryProxy;
import telemetry.TelemetryGmsClient;

import time.Clock;

import transform.Transformers;

import transport.Encoding;
import transport.Priority;

import common.Logger2;
import util.TelemetryCallback;
import util.Util;

import windowlayout.ListenerRegistration;
import windowlayout.ProxyHandler;

public final class MultiWrapper implements MenuPresenter, Holder, ValueSupplier, ResultCallback, WindowInsetsListener, CueTimeline,
        SessionListener, Sink, LifecycleHook, ResultProvider {
    /**
     * Shared instance for getInstance; volatile so that double-checked locking never hands another
     * thread a reference to a partly built object.
     */
    public static volatile MultiWrapper instance;
    /**
     * Picks the role of this instance; switch-based methods branch on it, and clone refuses only
     * kind 0.
     */
    public int kind;
    /**
     * The single object each role works on; its runtime type depends on which constructor ran, and
     * the wrong role's method fails with ClassCastException.
     */
    public Object target;

    /**
     * Kind 16: the loader is later used by loadConsumerClass and addWindowLayoutListener to
     * resolve and proxy the consumer interface.
     */
    public MultiWrapper(ClassLoader loader) {
        this.kind = 16;
        this.target = loader;
    }

    /**
     * Kind 25 only tunes the given behavior and leaves target null, so no target-based method can
     * be used on this instance.
     */
    public MultiWrapper(SwipeDismissBehavior swipeDismissBehavior) {
        this.kind = 25;
        swipeDismissBehavior.getClass();
        // Both constants are clamped into 0..1 before storing, so f ends up 0.1 and g ends up 0.6;
        // d is reset to 0.
        swipeDismissBehavior.f = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.g = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.d = 0;
    }

    /**
     * Kind 6: the unstable client may be null when no provider matches the uri, which is why query
     * and close check for null first.
     */
    public MultiWrapper(Context context, Uri uri) {
        this.kind = 6;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Generic constructor; the caller must pass a target whose type matches what the methods for
     * that kind cast to.
     */
    public MultiWrapper(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public MultiWrapper(ConfigHolder configHolder) {
        this(15, configHolder);
    }

    /**
     * Kind 17: a null array gives an empty list, and elements that are not JSON objects are
     * skipped, so the list may be shorter than the array.
     */
    public MultiWrapper(JSONArray jSONArray) {
        this.kind = 17;
        ArrayList arrayList = new ArrayList();
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    arrayList.add(new MediaEntry(optJSONObject));
                }
            }
        }
        this.target = arrayList;
    }

    public MultiWrapper(SeekController seekController) {
        this.kind = 20;
        this.target = seekController;
    }

    public MultiWrapper(AudioRendererHolder audioRendererHolder) {
        this(11, (Object) audioRendererHolder);
    }

    public MultiWrapper(SessionHandle drmSession) {
        this(12, drmSession);
    }

    /**
     * Kind 9: fails fast on a null view instead of storing a helper that would fail later.
     */
    public MultiWrapper(TextView textView) {
        this.kind = 9;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = (Object) new TextViewHelper(textView);
    }

    /**
     * Double-checked locking: the unsynchronized read keeps the common path lock-free, and the
     * second read inside the lock stops two threads from both constructing; the kind-0 instance
     * gets a ConcurrentHashMap target from the int constructor.
     */
    public static MultiWrapper getInstance() {
        if (instance == null) {
            synchronized (MultiWrapper.class) {
                if (instance == null) {
                    instance = new MultiWrapper(0);
                }
            }
        }
        return instance;
    }

    /**
     * A null bitmap is ignored entirely; otherwise y is hidden when present, v is shown with the
     * bitmap, and any pending work on A is dispatched after the image is set.
     */
    @Override
    public final void setPosterBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (((x_2) this.target).y != null) {
                ((x_2) this.target).y.setVisibility(View.INVISIBLE);
            }
            ((x_2) this.target).v.setVisibility(View.VISIBLE);
            ((x_2) this.target).v.setImageBitmap(bitmap);
            MultiTypeHolder multiTypeHolder = ((x_2) this.target).A;
            if (multiTypeHolder != null) {
                multiTypeHolder.dispatchPending();
            }
        }
    }

    /**
     * Kind 14 cue list: findIndexAfter counts the entries starting at or before j, so the entry
     * just before that index is the latest one to have started. Example: starts 0 and 10 with the
     * second ending at 15; j=12 gives index 2, entry 10, and 12<15 returns its cue, while j=20
     * returns the empty list.
     */
    @Override
    public final CueList getCues(long j) {
        int findIndexAfter = findIndexAfter(j);
        if (findIndexAfter == 0) {
            return EmptyCueList.EMPTY;
        }
        CueEntry cueEntry = (CueEntry) ((ArrayList) this.target).get(findIndexAfter - 1);
        long endTimeUs = cueEntry.endTimeUs;
        // An end equal to -9223372036854775807 is treated as open-ended, so that entry stays
        // active for every later j.
        return (endTimeUs == -9223372036854775807L || j < endTimeUs) ? cueEntry.cue : EmptyCueList.EMPTY;
    }

    /**
     * Returns the next time after j at which the active cues change, or Long.MIN_VALUE when
     * nothing follows. Example: entries 0..5 and 10..20 with j=3 reach i=1, where the previous end
     * 5 lies after j and before start 10, so 5 is returned; with j=7 the end 5 is not after j, so
     * start 10 is returned.
     */
    @Override
    public final long getPrecedingTime(long j) {
        ArrayList<CueEntry> arrayList = (ArrayList<CueEntry>) this.target;
        if (arrayList.isEmpty()) {
            return Long.MIN_VALUE;
        }
        if (j < arrayList.get(0).startTimeUs) {
            return arrayList.get(0).startTimeUs;
        }
        for (int i = 1; i < arrayList.size(); i++) {
            CueEntry cueEntry = arrayList.get(i);
            if (j < cueEntry.startTimeUs) {
                long j2 = arrayList.get(i - 1).endTimeUs;
                // The previous end is used only when it is known, lies after j and comes before
                // the next start; otherwise the next start is the earlier change.
                long j3 = (j2 == -9223372036854775807L || j2 <= j || j2 >= cueEntry.startTimeUs) ? cueEntry.startTimeUs : j2;
                return j3;
            }
        }
        // j is at or past the last start, so only the last entry's end can still be ahead; an open
        // or already passed end gives Long.MIN_VALUE.
        long j4 = ((CueEntry) Preconditions.last(arrayList)).endTimeUs;
        return (j4 != -9223372036854775807L && j < j4) ? j4 : Long.MIN_VALUE;
    }

    /**
     * Kind 2 forwards to the dispatch host; every other kind collapses the parent of a
     * MenuItemImpl and then passes the close on to the presenter in y, if any.
     */
    @Override
    public final void onCloseMenu(ResumeSettings gVar, boolean z) {
        switch (this.kind) {
            case 2:
                ((DispatchHost) this.target).closeMenu(gVar);
                return;
            default:
                if (gVar instanceof MenuItemImpl) {
                    gVar.getParentMenu().setExpanded(false);
                }
                MenuPresenter menuPresenter = ((androidx.appcompat.widget.n_2) this.target).y;
                if (menuPresenter != null) {
                    menuPresenter.onCloseMenu(gVar, z);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 2 reports the submenu to the window callback with feature id 108 and always claims it
     * handled the open. Other kinds return false for the host's own w and otherwise leave the
     * answer to the presenter in y, or false without one.
     */
    @Override
    public final boolean onOpenSubMenu(ResumeSettings gVar) {
        switch (this.kind) {
            case 2:
                Window.Callback windowCallback = ((DispatchHost) this.target).getWindowCallback();
                if (windowCallback != null) {
                    windowCallback.onMenuOpened(108, gVar);
                }
                return true;
            default:
                androidx.appcompat.widget.n_2 menuHost = (androidx.appcompat.widget.n_2) this.target;
                if (gVar == menuHost.w) {
                    return false;
                }
                ((MenuItemImpl) gVar).owner.getClass();
                MenuPresenter menuPresenter = menuHost.y;
                if (menuPresenter != null) {
                    return menuPresenter.onOpenSubMenu(gVar);
                }
                return false;
        }
    }

    @Override
    public final void clear() {
        ((ArrayList) this.target).clear();
    }

    /**
     * Only the kind-0 role refuses cloning, which keeps the shared getInstance object unique;
     * other kinds defer to Object.clone.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        switch (this.kind) {
            case 0:
                throw new CloneNotSupportedException();
            default:
                return super.clone();
        }
    }

    /**
     * Kind 6: releases the provider client acquired in the constructor; after this, query must not
     * be called again on this instance.
     */
    @Override
    public final void close() {
        if (((ContentProviderClient) this.target) != null) {
            ((ContentProviderClient) this.target).release();
        }
    }

    /**
     * Kind of SessionCore target: runs only while the static flag b1_2.j is set. It reads the
     * analytics options from the bundle, builds a b1_2 bridge from the session's parts, and sets
     * up session analytics, feature-usage tracking, or both.
     */
    @Override
    public final void setSession(Object obj) {
        SessionCore sessionCore = (SessionCore) this.target;
        Bundle bundle = (Bundle) obj;
        if (b1_2.j) {
            Context context = sessionCore.context;
            b1_2 sessionBridge = new b1_2(context, sessionCore.apiClient, sessionCore.hostInfo, sessionCore.store, sessionCore.sink);
            // Analytics mode: an explicit int mode wins; otherwise the older boolean flag maps
            // true to mode 1; with neither, the mode stays 0.
            int i = 0;
            if (bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE")) {
                i = bundle.getInt("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE", 0);
            } else if (bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED") && bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED", false)) {
                i = 1;
            }
            boolean z = bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED", false);
            // Nothing is set up unless session analytics or feature-usage analytics is requested.
            if (i != 0 || z) {
                String packageName = context.getPackageName();
                // Preference file name is the package name plus a fixed suffix; for package a.b it
                // is a.b.client_cast_analytics_data.
                String prefsName = String.format(Locale.ROOT, "%s.%s", packageName, "client_cast_analytics_data");
                // An absent upload-mode key also reads as 0 through getLong, so h becomes 1 unless
                // a non-zero mode is given, in which case it is 2.
                sessionBridge.h = bundle.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE") == 0L ? 1 : 2;
                // The registry must be initialized with the context before getInstance is used to
                // obtain the transport.
                TransportRegistry.initialize(context);
                sessionBridge.g = TransportRegistry.getInstance().withEncoding(Encodings.SENDER).getTransport("CAST_SENDER_SDK", new Encoding("proto"), Transformers.PROTO);
                // The bucket size is overwritten only when the key exists, leaving the bridge's
                // own default otherwise.
                if (bundle.containsKey("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")) {
                    sessionBridge.e = bundle.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE");
                }
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(prefsName, 0);
                // Session analytics first fetches two status-code dictionaries from the API
                // client; the telemetry callback receives them on the main thread and only runs if
                // the task succeeds.
                if (i != 0) {
                    String[] strArr = {"com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR",
                            "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"};
                    RequestBuilder requestBuilder = new RequestBuilder();
                    requestBuilder.call = new ClientCall(sessionCore.apiClient, 15, strArr);
                    requestBuilder.features = new Feature[]{CastFeatures.DICTIONARY_LOOKUP};
                    requestBuilder.autoResolveMissingFeatures = false;
                    requestBuilder.methodKey = 8426;
                    Task task = sessionCore.apiClient.execute(0, requestBuilder.build());
                    TelemetryCallback telemetryCallback = new TelemetryCallback(sessionBridge, packageName, i, sharedPreferences);
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, telemetryCallback);
                }
                // Feature-usage tracking uses one process-wide tracker created under the class
                // lock, so the preferences and bridge of the first session that gets here are the
                // ones it keeps.
                if (z) {
                    Preconditions.checkNotNull(sharedPreferences);
                    o2_2 tracker;
                    synchronized (o2_2.class) {
                        if (o2_2.k == null) {
                            o2_2.k = new o2_2(sharedPreferences, sessionBridge, packageName);
                        }
                        tracker = o2_2.k;
                    }
                    HashSet detectedFeatures = tracker.f;
                    SharedPreferences trackerPrefs = tracker.b;
                    String storedVersion = trackerPrefs.getString("feature_usage_sdk_version", null);
                    String storedPackage = trackerPrefs.getString("feature_usage_package_name", null);
                    // Both feature sets and the last report time are reset before the stored state
                    // is reloaded, so a second session does not add onto stale counts.
                    detectedFeatures.clear();
                    HashSet reportedFeatures = tracker.g;
                    reportedFeatures.clear();
                    tracker.h = 0L;
                    String currentVersion = o2_2.j;
                    String trackerPackage = tracker.c;
                    // Stored timestamps are trusted only when both the recorded version and
                    // package name match the current ones; otherwise every saved entry is wiped.
                    if (currentVersion.equals(storedVersion) && trackerPackage.equals(storedPackage)) {
                        tracker.h = trackerPrefs.getLong("feature_usage_last_report_time", 0L);
                        long currentTimeMillis = System.currentTimeMillis();
                        HashSet<String> expiredKeys = new HashSet<>();
                        for (String key : trackerPrefs.getAll().keySet()) {
                            if (key.startsWith("feature_usage_timestamp_")) {
                                long timestamp = trackerPrefs.getLong(key, 0L);
                                // entries older than 14 days are dropped
                                if (timestamp != 0L && currentTimeMillis - timestamp > 1209600000L) {
                                    expiredKeys.add(key);
                                    continue;
                                }
                                p1_2 feature;
                                // Both key prefixes are 41 characters long, so substring(41) keeps
                                // just the feature name for either kind; keys whose name makes
                                // o2_2.b return null are skipped.
                                if (key.startsWith("feature_usage_timestamp_reported_feature_")) {
                                    feature = o2_2.b(key.substring(41));
                                    if (feature == null) {
                                        continue;
                                    }
                                    reportedFeatures.add(feature);
                                } else {
                                    if (!key.startsWith("feature_usage_timestamp_detected_feature_")) {
                                        continue;
                                    }
                                    feature = o2_2.b(key.substring(41));
                                    if (feature == null) {
                                        continue;
                                    }
                                }
                                // A reported feature is added to both sets, while a detected-only
                                // feature reaches this line through the else branch and joins just
                                // the detected set.
                                detectedFeatures.add(feature);
                            }
                        }
                        // Expired keys are collected first and handed over after the loop, because
                        // the map from getAll is being iterated.
                        tracker.c(expiredKeys);
                        Preconditions.checkNotNull(tracker.e);
                        Preconditions.checkNotNull(tracker.d);
                        tracker.e.post(tracker.d);
                    } else {
                        // On a version or package mismatch every timestamp key and the last report
                        // time are gathered and passed to tracker.c, then the current version and
                        // package are stored for the next comparison.
                        HashSet<String> staleKeys = new HashSet<>();
                        for (String key : trackerPrefs.getAll().keySet()) {
                            if (key.startsWith("feature_usage_timestamp_")) {
                                staleKeys.add(key);
                            }
                        }
                        staleKeys.add("feature_usage_last_report_time");
                        tracker.c(staleKeys);
                        trackerPrefs.edit().putString("feature_usage_sdk_version", currentVersion).putString("feature_usage_package_name", trackerPackage)
                                .apply();
                    }
                    o2_2.a(p1_2.CAST_CONTEXT);
                }
            }
        }
    }

    /**
     * Kind 14: inserts the entry keeping the list sorted by start time, placing it after any
     * entries with the same start, and returns whether it is active at j and no later-starting
     * entry is also active at j. Example: starts 0 and 10, new start 5 with an open end, j=12:
     * 10≤12 clears the result, then the entry goes in at index 1 and false is returned.
     */
    @Override
    public final boolean addEntry(CueEntry cueEntry, long j) {
        boolean z;
        long j2 = cueEntry.startTimeUs;
        // An unknown start would break the ordering, so it is rejected up front.
        Assertions.checkArgument(j2 != -9223372036854775807L);
        if (j2 > j) {
            z = false;
        } else {
            long j3 = cueEntry.endTimeUs;
            z = j3 == -9223372036854775807L || j < j3;
        }
        ArrayList<CueEntry> arrayList = (ArrayList<CueEntry>) this.target;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            if (j2 >= arrayList.get(size).startTimeUs) {
                arrayList.add(size + 1, cueEntry);
                return z;
            }
            // A later-starting entry that has already begun by j will be the one getCues picks, so
            // the new entry cannot be the active one.
            if (arrayList.get(size).startTimeUs <= j) {
                z = false;
            }
        }
        arrayList.add(0, cueEntry);
        return z;
    }

    /**
     * Kind 14: returns the time when the cue state in force at j began, either the start of the
     * active entry or the end of the entry before a gap, and -9223372036854775807 when the list is
     * empty or j is before the first start. Example: entries 0..5 and 10..; j=3 gives 0, j=7 gives
     * 5, and j=10 gives 10 straight from the exact-match check.
     */
    @Override
    public final long findCueTime(long j) {
        ArrayList<CueEntry> arrayList = (ArrayList<CueEntry>) this.target;
        if (!arrayList.isEmpty() && j >= arrayList.get(0).startTimeUs) {
            for (int i = 1; i < arrayList.size(); i++) {
                long j2 = arrayList.get(i).startTimeUs;
                if (j == j2) {
                    return j2;
                }
                if (j < j2) {
                    CueEntry cueEntry = arrayList.get(i - 1);
                    long j3 = cueEntry.endTimeUs;
                    return (j3 == -9223372036854775807L || j3 > j) ? cueEntry.startTimeUs : j3;
                }
            }
            CueEntry last = (CueEntry) Preconditions.last(arrayList);
            long j4 = last.endTimeUs;
            return (j4 == -9223372036854775807L || j < j4) ? last.startTimeUs : j4;
        }
        return -9223372036854775807L;
    }

    /**
     * Kind 5 stores new insets on the coordinator layout only when they differ, so repeated
     * identical insets do not trigger another layout pass.
     */
    @Override
    public final MediaLibraryImpl onApplyWindowInsets(View view, MediaLibraryImpl mediaLibraryImpl) {
        switch (this.kind) {
            case 5:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                if (!Objects.equals(coordinatorLayout.H, mediaLibraryImpl)) {
                    coordinatorLayout.H = mediaLibraryImpl;
                    boolean z = mediaLibraryImpl.getTop() > 0;
                    coordinatorLayout.I = z;
                    coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
                    InsetsInfo insetsInfo = mediaLibraryImpl.impl;
                    if (!insetsInfo.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childAt = coordinatorLayout.getChildAt(i);
                            if (childAt.getFitsSystemWindows() && ((CoordinatorLayoutParams) childAt.getLayoutParams()).behavior != null
                                    && insetsInfo.isConsumed()) {
                                break;
                            }
                        }
                    }
                    coordinatorLayout.requestLayout();
                }
                return mediaLibraryImpl;
            // Every other kind treats target as the sheet host: the old insets applier is removed
            // from the behavior's list before a new one is attached, so listeners never pile up
            // across inset changes.
            default:
                SheetHost bottomSheetDialog = (SheetHost) this.target;
                if (bottomSheetDialog.insetsListener != null) {
                    bottomSheetDialog.behavior.W.remove(bottomSheetDialog.insetsListener);
                }
                bottomSheetDialog.insetsListener = new InsetsApplier(bottomSheetDialog.context, mediaLibraryImpl);
                bottomSheetDialog.insetsListener.attach(bottomSheetDialog.getWindow());
                BottomSheetBehavior behavior = bottomSheetDialog.behavior;
                InsetsApplier insetsApplier = bottomSheetDialog.insetsListener;
                ArrayList arrayList = behavior.W;
                // Guards against adding the same applier twice if it is already in the list.
                if (!arrayList.contains(insetsApplier)) {
                    arrayList.add(insetsApplier);
                }
                return mediaLibraryImpl;
        }
    }

    /**
     * Builds the scheduler config from the provided clock: DEFAULT work waits 30 s, HIGHEST waits
     * 1 s, and VERY_LOW waits one day and requires device idle; every priority has a one-day
     * maximum delay.
     */
    @Override
    public final Object get() {
        Clock clock = (Clock) ((Provider) this.target).get();
        HashMap hashMap = new HashMap();
        Priority priority = Priority.DEFAULT;
        MediaSessionWrapper wrapperVar = new MediaSessionWrapper(27);
        Set flagz = Collections.emptySet();
        if (flagz != null) {
            wrapperVar.flags = flagz;
            wrapperVar.delayMs = 30000L;
            wrapperVar.maxDelayMs = 86400000L;
            hashMap.put(priority, wrapperVar.build());
            Priority priority2 = Priority.HIGHEST;
            MediaSessionWrapper wrapperVar2 = new MediaSessionWrapper(27);
            Set flagz2 = Collections.emptySet();
            if (flagz2 != null) {
                wrapperVar2.flags = flagz2;
                wrapperVar2.delayMs = 1000L;
                wrapperVar2.maxDelayMs = 86400000L;
                hashMap.put(priority2, wrapperVar2.build());
                Priority priority3 = Priority.VERY_LOW;
                MediaSessionWrapper wrapperVar3 = new MediaSessionWrapper(27);
                Set flagz3 = Collections.emptySet();
                if (flagz3 != null) {
                    wrapperVar3.flags = flagz3;
                    wrapperVar3.delayMs = 86400000L;
                    wrapperVar3.maxDelayMs = 86400000L;
                    // This replaces the empty flag set assigned a few lines earlier, so only
                    // VERY_LOW carries the idle requirement.
                    wrapperVar3.flags = Collections.unmodifiableSet(new HashSet(Arrays.asList(new IdleMode[]{IdleMode.DEVICE_IDLE})));
                    hashMap.put(priority3, wrapperVar3.build());
                    if (clock != null) {
                        // Every Priority value must have an entry; if a new priority were added
                        // without a matching put, construction would fail here.
                        if (hashMap.keySet().size() >= Priority.values().length) {
                            new HashMap();
                            return new SchedulerConfig(clock, hashMap);
                        }
                        throw new IllegalStateException("Not all priorities have been configured");
                    }
                    throw new NullPointerException("missing required property: clock");
                }
                throw new NullPointerException("Null flags");
            }
            throw new NullPointerException("Null flags");
        }
        throw new NullPointerException("Null flags");
    }

    /**
     * Kind 14: drops every entry whose start is at or before j, including one that may still be
     * active at j.
     */
    @Override
    public final void removeBefore(long j) {
        int findIndexAfter = findIndexAfter(j);
        if (findIndexAfter > 0) {
            ((ArrayList) this.target).subList(0, findIndexAfter).clear();
        }
    }

    /**
     * Kind 6: the selection matches a single "query" column against the given args; a missing
     * client or a remote failure both give null, the latter after a warning is logged.
     */
    @Override
    public final Cursor query(Uri uri, String[] strArr, String[] strArr2) {
        if (((ContentProviderClient) this.target) == null) {
            return null;
        }
        try {
            return ((ContentProviderClient) this.target).query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException e) {
            RemoteException remoteException = e;
            Log.w("FontsProvider", "Unable to query the content provider", remoteException);
            return null;
        }
    }

    /**
     * Map keys are name and flag pairs, so the same name can hold two separate entries, one per
     * flag value.
     */
    public final MediaCache findEntry(String str, boolean z) {
        Pair pair = new Pair(str, Boolean.valueOf(z));
        if (((ConcurrentHashMap) this.target).containsKey(pair)) {
            return (MediaCache) ((ConcurrentHashMap) this.target).get(pair);
        }
        return null;
    }

    /**
     * The entry is invalidated first, then every key with its name is removed whatever its flag;
     * ConcurrentHashMap allows removal while its key set is being iterated.
     */
    public final void removeEntry(MediaCache mediaCache) {
        String str = mediaCache.name;
        mediaCache.invalidate();
        ConcurrentHashMap map = (ConcurrentHashMap) this.target;
        for (Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
            Pair pair = (Pair) iterator.next();
            if (((String) pair.first).equals(str)) {
                map.remove(pair);
            }
        }
    }

    /**
     * Results are matched to launches first in, first out: the oldest pending start is taken from
     * the queue, and its saved fragment id and request code route the result.
     */
    @Override
    public final void onResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        FragmentManager fragmentManager = (FragmentManager) this.target;
        PendingStart pendingStart = (PendingStart) fragmentManager.mLaunchedFragments.pollFirst();
        // An empty queue means no launch is waiting for this result, so it is logged and dropped.
        if (pendingStart == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("No IntentSenders were started for ");
            sb.append(this);
            String sb2 = sb.toString();
            Log.w("FragmentManager", sb2);
            return;
        }
        String str2 = pendingStart.who;
        Fragment findFragmentByWho = fragmentManager.mFragmentStore.findFragmentByWho(str2);
        // The target fragment may have been removed since the launch; then the result is only
        // logged.
        if (findFragmentByWho != null) {
            findFragmentByWho.onActivityResult(pendingStart.requestCode, activityResult.mResultCode, activityResult.mData);
            return;
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append("Intent Sender result delivered for unknown Fragment ");
        sb3.append(str2);
        String sb4 = sb3.toString();
        Log.w("FragmentManager", sb4);
    }

    /**
     * Kind 16: loads the consumer interface through the stored loader, wraps the listener in a
     * proxy implementing it, and registers that proxy by reflection; the returned registration
     * holds the remove method, the receiver and the same proxy so it can be unregistered later.
     */
    public final ListenerRegistration addWindowLayoutListener(Object obj, ProxyTarget proxyTarget, Activity activity, Listener listener) {
        try {
            Object newProxyInstance = Proxy.newProxyInstance((ClassLoader) this.target, new Class[]{loadConsumerClass()}, new ProxyHandler(proxyTarget, listener));
            Intrinsics.checkNotNullExpressionValue(newProxyInstance, "newProxyInstance(loader,\u2026onsumerClass()), handler)");
            obj.getClass().getMethod("addWindowLayoutInfoListener", new Class[]{Activity.class, loadConsumerClass()}).invoke(obj, new Object[]{activity, newProxyInstance});
            return new ListenerRegistration(obj.getClass().getMethod("removeWindowLayoutInfoListener", new Class[]{loadConsumerClass()}), obj, newProxyInstance);
        } catch (Throwable throwable) {
            // Any reflection or class-loading failure is rethrown as is, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Target holds the writer options; finish runs before the flush so all buffered output reaches
     * the writer.
     */
    public final void writeDocument(Document document, BufferedWriter bufferedWriter) throws IOException {
        writer.XmlWriter xmlWriter = new writer.XmlWriter(bufferedWriter, ((writer.WriterOptions) this.target).indentSize, ((writer.WriterOptions) this.target).lineSeparator, ((writer.WriterOptions) this.target).escapeNonAscii, ((writer.WriterOptions) this.target).sortKeys);
        xmlWriter.write(document);
        xmlWriter.finish();
        xmlWriter.out.flush();
    }

    /**
     * Linear scan returning the index of the first entry that starts after j, or the list size
     * when none does; since the list is kept sorted by addEntry, this equals the count of entries
     * starting at or before j.
     */
    public final int findIndexAfter(long j) {
        int i = 0;
        while (true) {
            if (i >= ((ArrayList) this.target).size()) {
                return ((ArrayList) this.target).size();
            }
            if (j < ((CueEntry) ((ArrayList) this.target).get(i)).startTimeUs) {
                return i;
            }
            i++;
        }
    }

    /**
     * Kind 11: the error is always logged, and reported to listeners only when the event
     * dispatcher has a handler, posted so listeners run on that handler's thread.
     */
    public final void onAudioSinkError(Exception exc) {
        Logger2.error("MediaCodecAudioRenderer", "Audio sink error", exc);
        SubtitleSearcher subtitleSearcher = ((AudioRendererHolder) this.target).eventDispatcher;
        Handler handler = (Handler) subtitleSearcher.handler;
        if (handler != null) {
            handler.post(new ErrorNotifier(subtitleSearcher, exc, 1));
        }
    }

    /**
     * Non-image or missing MIME types get pack(0,0,0,0); supported image types get pack(4,0,0,0)
     * and other images pack(1,0,0,0).
     */
    public final int getImageFormatSupport(Format format) {
        String str = format.sampleMimeType;
        if (str == null || !MimeTypes.isImage(str)) {
            return ChannelNames.pack(0, 0, 0, 0);
        }
        String str2 = format.sampleMimeType;
        int formatIndex;
        switch (str2) {
            case "image/avif":
                formatIndex = 0;
                break;
            case "image/heic":
                formatIndex = 1;
                break;
            case "image/heif":
                formatIndex = 2;
                break;
            case "image/jpeg":
                formatIndex = 3;
                break;
            case "image/webp":
                formatIndex = 4;
                break;
            case "image/bmp":
                formatIndex = 5;
                break;
            case "image/png":
                formatIndex = 6;
                break;
            default:
                formatIndex = -1;
                break;
        }
        // Support depends on the running SDK: AVIF needs 34 or higher, HEIC and HEIF need 26 or
        // higher, and JPEG, WebP, BMP and PNG are always accepted. Example: image/heic on SDK 25
        // gives index 1, z false, so pack(1,0,0,0).
        int i = Util.SDK_INT;
        boolean z;
        switch (formatIndex) {
            case 0:
                z = i >= 34;
                break;
            case 1:
            case 2:
                z = i >= 26;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                z = true;
                break;
            default:
                z = false;
                break;
        }
        if (z) {
            return ChannelNames.pack(4, 0, 0, 0);
        }
        return ChannelNames.pack(1, 0, 0, 0);
    }

    /**
     * Loads the interface through the stored loader rather than this class's own, so the proxy
     * type matches the one the receiver's methods expect.
     */
    public final Class loadConsumerClass() throws ClassNotFoundException {
        Class<?> loadClass = ((ClassLoader) this.target).loadClass("java.util.function.Consumer");
        Intrinsics.checkNotNullExpressionValue(loadClass, "loader.loadClass(\"java.util.function.Consumer\")");
        return loadClass;
    }

    /**
     * Kind 20: only when z is true does each listener get the current base position plus the
     * offset i; otherwise nothing is notified.
     */
    public final void notifyPlaybackOffset(int i, boolean z) {
        SeekController seekController = (SeekController) this.target;
        if (z) {
            Iterator it = ((HashSet) seekController.listeners).iterator();
            while (it.hasNext()) {
                ((f0_2) it.next()).g(seekController.positionSource.getPosition() + ((long) i));
            }
            return;
        }
        seekController.getClass();
    }

    /**
     * Kind 20: every listener is told tracking ended, then, on the main thread, a seek is sent
     * only if the remote client is connected.
     */
    public final void onSeekBarStopTracking(CastSeekBar castSeekBar) {
        SeekController seekController = (SeekController) this.target;
        seekController.getClass();
        int progress = castSeekBar.getProgress();
        Iterator it = ((HashSet) seekController.listeners).iterator();
        while (it.hasNext()) {
            ((f0_2) it.next()).f(true);
        }
        Preconditions.checkMainThread();
        RemoteMediaClient remoteMediaClient = seekController.remoteMediaClient;
        if (remoteMediaClient != null && remoteMediaClient.isConnected()) {
            // The bar's progress is an offset from the position source's base. Example: base 60000
            // and progress 5000 seek to 65000; the third seek option is true only when the media
            // is seekable and that position is in range.
            long position = ((long) progress) + seekController.positionSource.getPosition();
            boolean z = remoteMediaClient.isSeekable() && seekController.positionSource.isInRange(position);
            remoteMediaClient.seek(new SeekOptions(position, 0, z, null));
        }
    }

    /**
     * Sends the stored payload to the telemetry service in one binder call and completes the task
     * with null once the transaction is sent.
     */
    @Override
    public final void writeTokenAndTransact(ApiBase api, Object obj) {
        try {
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
            ClientTelemetryProxy clientTelemetryProxy = (ClientTelemetryProxy) ((TelemetryGmsClient) api).getService();
            Payload payload = (Payload) this.target;
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(clientTelemetryProxy.descriptor);
            // nullable parcelable: presence flag followed by the payload
            if (payload == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                payload.writeToParcel(obtain, 0);
            }
            try {
                // Transaction code 1 with IBinder.FLAG_ONEWAY (1) sends no reply parcel and does
                // not wait for the service; the parcel is recycled in every case.
                clientTelemetryProxy.binder.transact(1, obtain, null, 1);
            } finally {
                obtain.recycle();
            }
            taskCompletionSource.setResult(null);
        } catch (Throwable throwable) {
            // A failed transact skips setResult, so the task is left unset and the throwable goes
            // to the caller unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Chooses a default target by kind: 7 gets the insets helper for the running SDK (30+, 29, or
     * older), 19 a clock queue, 13 a pool of 12, 14 the cue list, and every other value, including
     * 0 for getInstance, a ConcurrentHashMap.
     */
    public MultiWrapper(int i) {
        this.kind = i;
        if (i != 7) {
            if (i != 19) {
                if (i != 13) {
                    if (i != 14) {
                        this.target = new ConcurrentHashMap();
                        return;
                    } else {
                        this.target = new ArrayList();
                        return;
                    }
                } else {
                    this.target = new BufferPool(12);
                    return;
                }
            } else {
                this.target = new ClockQueue();
                return;
            }
        } else {
            int i2 = Build.VERSION.SDK_INT;
            this.target = i2 >= 30 ? new InsetsApi30() : i2 >= 29 ? new InsetsApi29() : new InsetsBase();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler sees the path end.
        throw (T) thrown;
    }

    /** Kind 29: the offline licence of a download came; its DownloadPreparationTask keeps it. */
    public final void onLicenseFetched(app.playback.ResponseData info) {
        ((download.DownloadPreparationTask) this.target).drmInfo = info;
    }

    /** Kind 29: the offline licence of a download could not be fetched; its DownloadPreparationTask keeps why. */
    public final void onLicenseError(app.playback.LoadException error) {
        ((download.DownloadPreparationTask) this.target).error = error;
    }
}
