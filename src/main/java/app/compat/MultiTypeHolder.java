/*
 * Implements many unrelated callback and provider interfaces in one object that holds a type code
 * and a data object. Each method casts data to the class it expects, so a holder only works for
 * the methods that match the data its constructor stored. onResult, dispatchPending and
 * onItemSelected branch on type to choose a role, and the other methods rely only on the class of
 * data. getDrmInfo replaces data with the JSON it builds, and setSession changes fields of the
 * session held in data, so state held here can change after construction.
 */
package app.compat;

import android.content.ClipDescription;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.os.Build;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.widget.b1_2;
import androidx.media.AudioAttributesCompat;

import fragment.Fragment;
import fragment.PermissionRequestInfo;
import fragment.FragmentManager;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.internal.cast.n7_2;
import com.google.android.gms.internal.play_billing.q_2;

import geometry.AttributeExtractor;
import geometry.InsetValues;

import app.media.MediaAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import support.EngineLookup;
import support.InstanceFactory;

import app.dispatch.WindowDelegate;

import castclient.CastClient;
import castclient.RemoteCalls;

import tasks.TaskCallback;
import tasks.TaskCompletion;
import tasks.TaskStarter;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.NoSuchPaddingException;

import viewcompat.ControllerNameFunction;
import viewcompat.InsetsBuilderApi20;
import viewcompat.InsetsBuilderApi29;
import viewcompat.InsetsBuilderApi30;
import viewcompat.InsetsBuilderImpl;
import viewcompat.InsetsListener;
import viewcompat.ViewInsetsHelper;
import viewcompat.ViewSupport;
import viewcompat.WindowInsetsWrapper;

import trackers.NetworkTracker;
import trackers.Trackers;

import poster.BitmapTarget;
import poster.PosterImageView;

import castinternal.CastLogger;

import common.WorkItem;
import common.MediaSessionWrapper;
import support.MediaSessionImpl;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import futures.Completer;
import futures.InnerFuture;
import futures.ResolvableFuture;
import futures.SafeFuture;

import connect.ConnectorSource;
import connect.ServiceConnector;

import app.playback2.PlaybackHandle;
import app.playback2.PlaybackController;

import app.ixvenix.InputContentInfoImpl;

import app.collections.Iterables;

import app.model.ModelState;

import app.player.PlayerCallback;

import app.transport.TransportListener;

import audio.ModernAudioAttributes;

import boundary.BoundaryReflection;

import buffers.CapacityBuffer;

import castmedia.SavedSessionState;
import castqueue.CastStatus;
import castqueue.QueueItem;

import controllers.ConstraintController;
import controllers.NetworkMeteredController;
import controllers.NetworkRoamingController;
import controllers.TrackerController;

import dialogs.CastDialog;

import drm.DrmSchemes;

import entries.TaskInfo;

import listeners.ListenerSpec;

import observers.ObserverEntry;

import pager.PageListener;

import result.ActivityOutcome;
import result.ResultCallback;

import logging.Logger;

import workconstraints.ConstraintsTags;

/**
 * Every interface method casts data to its own expected class, so calling a method that does not
 * match the stored data throws ClassCastException.
 */
public class MultiTypeHolder implements InsetsListener, b1_2, AttributeExtractor, ResultCallback, ConnectorSource, PageListener, BitmapTarget, TaskCallback, TaskStarter, InstanceFactory, PlayerCallback {
    /**
     * Its class depends on the constructor that ran; getDrmInfo also stores its JSON result here.
     */
    public Object data;
    /**
     * Set by each constructor; dispatchPending reads it for 20, onResult for 7, and onItemSelected
     * for 29 and 27.
     */
    public int type;




    /**
     * Volatile so a holder published by one thread is seen fully by others; nothing in this class
     * reads or writes it.
     */
    public static volatile MultiTypeHolder instance;

    @Override
    public final void setPosterBitmap(Bitmap bitmap) {
        CastLogger logger = PosterImageView.logger;
        Bitmap newBitmap = null;
        // A null input skips the letterbox and null is handed to setImage.
        if (bitmap != null) {
            // Letterbox the bitmap into a 16:9 frame.
            int width = bitmap.getWidth();
            float widthF = width;
            int height = bitmap.getHeight();
            // Height for a 16:9 frame of the same width, rounded to nearest: width 1280 gives 720,
            // width 1000 gives 562.5 + 0.5 = 563.
            int targetHeight = (int) (9.0F * widthF / 16.0F + 0.5F);
            // Centres the source vertically: a 1000x750 image in a 563-high frame gets top -93.5,
            // so the canvas clips its top and bottom rows; a shorter image leaves bands above and
            // below.
            float top = (targetHeight - height) / 2.0F;
            // Keeps the full width and original height, so the source is drawn at its own scale,
            // only shifted.
            RectF dest = new RectF(0.0F, top, widthF, height + top);
            Bitmap.Config config = bitmap.getConfig();
            // Falls back to ARGB_8888 when getConfig returns null.
            newBitmap = Bitmap.createBitmap(width, targetHeight, config != null ? config : Bitmap.Config.ARGB_8888);
            new Canvas(newBitmap).drawBitmap(bitmap, null, dest, null);
        }
        ((PosterImageView) this.data).setImage(newBitmap, 0);
    }
    @Override
    public void onPageChanged(int position) {}

    @Override
    public final String[] getSupportedFeatures2() {
        // Delegates to the WebView provider factory held in data.
        return ((WebViewProviderFactoryBoundaryInterface) this.data).getSupportedFeatures();
    }
    @Override
    public final int getPriority(Object task) {
        // The task must be a TaskInfo; the same holds for isActive.
        return ((TaskInfo) task).priority;
    }

    @Override
    public final void setSession(Object reusable) {
        com.google.android.gms.internal.cast.s castSession = (com.google.android.gms.internal.cast.s) this.data;
        // The reusable state must be a SavedSessionState, or the cast fails before the completer
        // is touched.
        castSession.h = (SavedSessionState) reusable;
        Completer completer = castSession.g;
        // With no completer, storing the state is the whole effect.
        if (completer != null) {
            boolean completed = true;
            // Marked before trying, so it stays set even when the future cannot be completed.
            completer.attemptedSetting = true;
            SafeFuture safeFuture = completer.future;
            if (safeFuture != null) {
                InnerFuture inner = safeFuture.delegate;
                // Resolve the pending future with a null result.
                boolean wasSet;
                // The compare-and-set succeeds only if the future holds no value yet; an already
                // completed or cancelled future makes it fail, and NULL_VALUE records a null
                // result.
                if (ResolvableFuture.ATOMIC_HELPER.casValue(inner, null, ResolvableFuture.NULL_VALUE)) {
                    ResolvableFuture.complete(inner);
                    wasSet = true;
                } else {
                    wasSet = false;
                }
                if (!wasSet) {
                    completed = false;
                }
            } else {
                completed = false;
            }
            // References are dropped only after a successful set; a failed attempt leaves tag,
            // future and cancellationFuture in place.
            if (completed) {
                completer.tag = null;
                completer.future = null;
                completer.cancellationFuture = null;
            }
        }
    }
    @Override
    public final boolean isActive(Object task) {
        return ((TaskInfo) task).active;
    }

    @Override
    public void onPageSelected(int position) {}
    @Override
    public final void release() {
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets) {
        int oldTop = insets.getInsetTop();
        // The delegate gets null as its first argument and decides the top inset from the insets
        // alone.
        int newTop = ((WindowDelegate) this.data).computeTopInset(null, insets);
        // A new insets object is built only when the top changes, copying left, right and bottom;
        // for example an old top of 24 and a computed 0 yield insets with top 0.
        if (oldTop != newTop) {
            int left = insets.getInsetLeft();
            int right = insets.getInsetRight();
            int bottom = insets.getInsetBottom();
            // Builder picked by SDK level: 30 and up, 29, and the API 20 builder below that.
            InsetsBuilderImpl builder = Build.VERSION.SDK_INT >= 30 ? new InsetsBuilderApi30(insets) : Build.VERSION.SDK_INT >= 29 ? new InsetsBuilderApi29(insets) : new InsetsBuilderApi20(insets);
            builder.setSystemWindowInsets(InsetValues.of(left, newTop, right, bottom));
            insets = builder.build();
        }
        WeakHashMap viewMap = ViewSupport.viewMap;
        WindowInsets platformInsets = insets.toWindowInsets();
        // When no platform insets can be produced, the insets are returned without being applied
        // to the view.
        if (platformInsets != null) {
            WindowInsets applied = ViewInsetsHelper.applyToView(v, platformInsets);
            // Rewrapped only when the view changed them, so unchanged insets keep the same
            // wrapper.
            if (!applied.equals(platformInsets)) {
                insets = WindowInsetsWrapper.wrap(v, applied);
            }
        }
        return insets;
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        // castTo exposes the object returned by the factory as the requested boundary interface.
        return (StaticsBoundaryInterface) BoundaryReflection.castTo(StaticsBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.data).getStatics());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) BoundaryReflection.castTo(WebkitToCompatConverterBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.data).getWebkitToCompatConverter());
    }

    @Override
    public final void launchApplication(TaskCompletion application) {
        // Sends a "launchApplication" call over the CastClient's channel with the completion as
        // its argument.
        RemoteCalls.call(((CastClient) this.data).channel, "launchApplication", application);
    }

    @Override
    public final int size() {
        // The array length; getTabs returns the same array.
        return ((ServiceConnector[]) this.data).length;
    }
    @Override
    public final Object decryptValue(String cookieValue) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Passes the value to lookup with a null second argument; checked exceptions from lookup
        // propagate.
        return ((EngineLookup) this.data).lookup(cookieValue, null);
    }

    public final void dispatchPending() {
        switch (this.type) {
            case 20:
                CastDialog dialog = (CastDialog) this.data;
                int flags = CastDialog.FLAGS;
                // Type 20 only refreshes the dialog stored by the CastDialog constructor.
                dialog.refresh();
                break;

            default:
                // Every type other than 20 lands here, so data must be a PlaybackController.
                ListenerSpec listener = new ListenerSpec(3, 0);
                n7_2 callback = new n7_2(listener);
                PlaybackController.post((PlaybackController) this.data, callback);
                break;
        }
    }

    @Override
    public final ServiceConnector[] getTabs() {
        return (ServiceConnector[]) this.data;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset) {}

    public final boolean areConstraintsMet(WorkItem workSpec) {
        List<ConstraintController> list = (List) this.data;
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            ConstraintController controller = (ConstraintController) obj;
            // A controller blocks the work only if it applies to it and its tracker's current
            // state is constraining; && means readState is called only for controllers that apply.
            if (controller.hasConstraint(workSpec) && controller.isConstrained(controller.tracker.readState())) {
                arrayList.add(obj);
            }
        }
        // Logs only when something blocks, naming each blocking controller through
        // ControllerNameFunction.
        if (!arrayList.isEmpty()) {
            Logger.get().debug(ConstraintsTags.TAG, "Work " + workSpec.id + " constrained by " + Iterables.joinToString(arrayList, null, null, null, ControllerNameFunction.INSTANCE, 31));
        }
        // True when nothing blocks, including when the controller list is empty.
        return arrayList.isEmpty();
    }

    public final void removeObserver(TransportListener listener) {
        // Iterating a CopyOnWriteArrayList runs over a snapshot, so removing inside the loop does
        // not throw and every entry is still checked, duplicates included.
        for (Object obj : (CopyOnWriteArrayList<Object>) this.data) {
            ObserverEntry entry = (ObserverEntry) obj;
            // Compared by identity, not equals.
            if (entry.observer == listener) {
                // The flag is set before removal so code still holding the entry can see it was
                // dropped.
                entry.removed = true;
                ((CopyOnWriteArrayList<Object>) this.data).remove(entry);
            }
        }
    }

    public final JSONObject getDrmInfo() throws UnsupportedSchemeException {
        JSONObject cached = (JSONObject) this.data;
        // After one successful build the cached JSON is returned, so the DRM object is opened only
        // once; before that data must be null.
        if (cached != null) {
            return cached;
        }
        char[] digits = CharArrayHolder.DIGITS;
        // Throws UnsupportedSchemeException when the device lacks the scheme; nothing is cached
        // then.
        MediaDrm mediaDrm = new MediaDrm(DrmSchemes.SCHEME_UUID);
        String[] propertyNames = new String[]{"description", "vendor", "version", "algorithms", "systemId", "securityLevel", "appId", "maxHdcpLevel", "hdcpLevel", "maxNumberOfSessions", "numberOfOpenSessions", "oemCryptoApiVersion"};
        JSONObject info = new JSONObject();
        try {
            // Each property is read on its own; a failing one is skipped and the rest are still
            // read, so the result may hold fewer than 12 keys.
            for (int i = 0; i < 12; i++) {
                String name = propertyNames[i];
                try {
                    info.put(name, mediaDrm.getPropertyString(name));
                } catch (JSONException | IllegalArgumentException | IllegalStateException e) {
                    Log.getStackTraceString(e);
                }
            }
            try {
                // The raw device id bytes are digested and encoded before being stored, so the
                // JSON never holds them as read.
                info.put("deviceUniqueId", CharArrayHolder.encode(CharArrayHolder.digest(mediaDrm.getPropertyByteArray("deviceUniqueId"))));
            } catch (JSONException | IllegalArgumentException | IllegalStateException | NoSuchAlgorithmException e) {
                Log.getStackTraceString(e);
            }
            // Released on the normal path here and on the exceptional path below, which then
            // rethrows.
            mediaDrm.release();
            // Caches the result so later calls return it without touching MediaDrm.
            this.data = info;
            return info;
        } catch (Throwable th) {
            mediaDrm.release();
            throw th;
        }
    }

    public final QueueItem getValidatedMedia() {
        if (((QueueItem) this.data).media == null) {
            throw new IllegalArgumentException("media cannot be null.");
        } else if (!Double.isNaN(((QueueItem) this.data).startTime) && ((QueueItem) this.data).startTime < 0.0d) {
            throw new IllegalArgumentException("startTime cannot be negative or NaN.");
        } else if (Double.isNaN(((QueueItem) this.data).playbackDuration)) {
            throw new IllegalArgumentException("playbackDuration cannot be NaN.");
        } else if (Double.isNaN(((QueueItem) this.data).preloadTime) || ((QueueItem) this.data).preloadTime < 0.0d) {
            throw new IllegalArgumentException("preloadTime cannot be negative or Nan.");
        } else {
            return (QueueItem) this.data;

        }
    }

    @Override
    public final void onResult(Object obj) {

        switch (this.type) {

            // Type 7 treats obj as a map from permission name to granted flag.
            case 7:
                Map map = (Map) obj;
                // keySet and values of the same map iterate in matching order, so names and
                // results stay aligned by index.
                String[] permissions = (String[]) map.keySet().toArray(new String[0]);
                ArrayList grants = new ArrayList(map.values());
                int[] grantResults = new int[grants.size()];
                for (int i = 0; i < grants.size(); i++) {
                    // Granted maps to 0 and denied to -1, the platform's permission grant and
                    // denial codes.
                    grantResults[i] = ((Boolean) grants.get(i)).booleanValue() ? 0 : -1;
                }
                // pollFirst takes the oldest pending request, or null when none is queued.
                PermissionRequestInfo request = (PermissionRequestInfo) ((FragmentManager) this.data).pendingPermissionRequests.pollFirst();
                StringBuilder sb;
                if (request == null) {
                    sb = new StringBuilder("No permissions were requested for ");
                    sb.append(this);
                } else {
                    MediaSessionImpl store = ((FragmentManager) this.data).store;
                    String who = request.who;
                    Fragment fragment = store.findByWho(who);
                    if (fragment != null) {
                        // Delivered to the fragment found by its who key, and nothing is logged.
                        fragment.onRequestPermissionsResult(request.requestCode, permissions, grantResults);
                        return;
                    } else {
                        sb = new StringBuilder("Permission request result delivered for unknown Fragment ");
                        sb.append(who);
                    }
                }
                // Reached when no request was pending or its fragment is gone; the result is
                // dropped after the warning.
                Log.w("FragmentManager", sb.toString());
                return;

            default:
                break;
        }
        // Every type other than 7 falls through here, so data must be a ProxyBillingActivity and
        // obj an ActivityOutcome.
        ProxyBillingActivity proxyBillingActivity = (ProxyBillingActivity) this.data;
        ActivityOutcome outcome = (ActivityOutcome) obj;
        Intent intent = outcome.data;
        // The response code is taken from q_2.b applied to the result intent.
        int responseCode = q_2.b(intent, "ProxyBillingActivity").b;
        ResultReceiver resultReceiver = proxyBillingActivity.R;
        if (resultReceiver != null) {
            // The receiver gets the response code and the intent's extras, or null extras when no
            // intent came back.
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = outcome.resultCode;
        // -1 is Activity.RESULT_OK; any other result code or a nonzero response code is logged.
        if (resultCode != -1 || responseCode != 0) {
            q_2.e("ProxyBillingActivity", String.format("External offer dialog finished with resultCode: %s and billing's responseCode: %s", new Object[]{Integer.valueOf(resultCode), Integer.valueOf(responseCode)}));
        }
        // The activity finishes in every billing case, whatever was logged.
        proxyBillingActivity.finish();

    }


    /**
     * A row picked in a settings sheet whose callback this holder is: kind 29 for the player fragment,
     * kind 27 for the Cast expanded controls. Other kinds are given no sheet.
     */
    @Override
    public void onItemSelected(int viewType, int position, Object item) {
        if (type == 29) {
            pickForPlayer((app.player2.VdoPlayerFragment2) data, viewType, item);
        } else if (type == 27) {
            pickForCast((com.ralronia.aegis.cast.internal.CustomExpandedControlsActivity) data, viewType, position, item);
        }
    }

    /**
     * Speed (1), chapter (2), caption (3) and quality (6) rows go to the player of the fragment's controls;
     * a menu row (4) opens what its key names, as the control bar's own buttons do.
     */
    private static void pickForPlayer(app.player2.VdoPlayerFragment2 fragment, int viewType, Object item) {
        app.player3.VdoControlView controls = fragment.controlView;
        playback.Player player = controls != null ? controls.player : null;
        // Without controls or a player the selection is ignored.
        if (player == null) {
            return;
        }
        switch (viewType) {
            case 1:
                player.setSpeed((Float) item);
                // Refreshes the speed label right after the player's speed changes.
                controls.updateSpeedLabel();
                break;
            case 2:
                try {
                    // The chapter start is parsed as a whole number and multiplied by 1000, so
                    // "90" becomes 90000.
                    player.seekTo(Long.parseLong(((video.ChapterItem) item).startTime) * 1000);
                } catch (NumberFormatException e) {
                    // a chapter without a numeric start has nowhere to seek to
                }
                break;
            case 3:
            case 6:
                // Caption and quality rows both select just the one format carried by the
                // TrackOption.
                player.selectTracks(new media.MediaTrack2[]{((app.player3.TrackOption) item).format});
                break;
            case 4:
                String key = (String) item;
                // Comparing from the constant side makes a null key match nothing.
                if ("speed".equals(key)) {
                    controls.showSpeedMenu();
                } else if ("captions".equals(key)) {
                    controls.captionsButton.performClick();
                } else if ("quality".equals(key)) {
                    controls.qualityButton.performClick();
                } else if ("chapters".equals(key)) {
                    controls.chaptersButton.performClick();
                } else if ("captionSearch".equals(key)) {
                    controls.showCaptionSearch();
                } else if ("saveOffline".equals(key)) {
                    controls.saveOfflineButton.performClick();
                } else if ("clearOfflineVideos".equals(key)) {
                    android.os.Bundle args = new android.os.Bundle();
                    try {
                        // If the id cannot be extracted the bundle stays empty and the sheet is
                        // shown without it.
                        args.putString("current_playing_media_id", CharArrayHolder.extractVideoId(fragment.playbackInfo));
                    } catch (Exception e) {
                        // no media plays: nothing is kept from the deletion
                    }
                    app.player.ClearStorageSheet sheet = new app.player.ClearStorageSheet();
                    sheet.setArguments(args);
                    // Shown on the fragment's child manager, tagged with the sheet's class name.
                    sheet.show(fragment.getChildFragmentManager(), app.player.ClearStorageSheet.class.getName());
                }
                break;
            default:
                break;
        }
    }

    /** Speed (1) and chapter (2) rows go to the remote media client of the Cast session. */
    private static void pickForCast(com.ralronia.aegis.cast.internal.CustomExpandedControlsActivity activity, int viewType,
                                    int position, Object item) {
        media.RemoteMediaClient client = activity.B0.remoteMediaClient;
        if (viewType == 1) {
            // The index and label are updated even when no client exists, so the screen still
            // reflects the choice.
            activity.selectedSpeedIndex = position;
            // Guards against a null label list and an index past its end.
            if (activity.speedLabels != null && position < activity.speedLabels.size()) {
                activity.binding.vdoSpeed.setText(activity.speedLabels.get(position));
            }
            if (client != null) {
                // Any Number is accepted and passed on as a double.
                client.A(((Number) item).doubleValue());
            }
        } else if (viewType == 2 && client != null) {
            try {
                // Chapter rows are ignored when no client exists; the start is multiplied by 1000
                // as in the player path.
                client.seek(new castmedia.SeekOptions(Long.parseLong(((video.ChapterItem) item).startTime) * 1000, 0, false, null));
            } catch (NumberFormatException e) {
                // a chapter without a numeric start has nowhere to seek to
            }
        }
    }

    public MultiTypeHolder(ModelState state) {
        // A ModelState holder is type 9.
        this(9, state);
    }

    // The argument is ignored; this form always creates type 10.
    public MultiTypeHolder(int type) {
        this.type = 10;
        this.data = new CapacityBuffer(5);
    }

    /**
     * Types other than 2, 8, 12 and 17 leave data null; the second argument is never read.
     */
    public MultiTypeHolder(int type, int unused) {
        this.type = type;
        if (type == 2) {
            this.data = new ArrayDeque<>();
        } else if (type == 8) {
            int legacyFlag = AudioAttributesCompat.b;
            // SDK 26 and up get ModernAudioAttributes; older devices get a MediaAdapter.
            this.data = Build.VERSION.SDK_INT >= 26 ? new ModernAudioAttributes() : new MediaAdapter(9);
        } else if (type == 12) {
            this.data = new CopyOnWriteArrayList<>();
        } else if (type == 17) {
            this.data = new CastStatus();
        }
    }


    /**
     * Stores any pairing as given; the other constructors fix the type for their data.
     */
    public MultiTypeHolder(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public MultiTypeHolder(Uri u, ClipDescription d, Uri l) {
        this.type = 6;
        // SDK 25 and up use InputContentInfoImpl; older devices get a MediaSessionWrapper over the
        // same three values.
        if (Build.VERSION.SDK_INT >= 25) {
            this.data = new InputContentInfoImpl(u, d, l);
        } else {
            this.data = new MediaSessionWrapper(u, d, l, 8);
        }
    }

    public MultiTypeHolder(MediaInfo media) {
        this.type = 18;
        // A type 18 queue item built around the media; getValidatedMedia checks its fields.
        this.data = new QueueItem(media, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null);
    }

    public MultiTypeHolder(EngineLookup lookup) {
        // Type 26 holds the lookup used by decryptValue.
        this(26, lookup);
    }

    public MultiTypeHolder(List controllers) {
        // Type 15 holds the controller list read by areConstraintsMet.
        this.type = 15;
        this.data = controllers;
    }

    public MultiTypeHolder(Trackers trackers) {
        // Builds the seven standard controllers from the trackers and stores them as a type 15
        // holder.
        this(createControllers(trackers));
    }

    private static List createControllers(Trackers trackers) {
        // Fails fast on null trackers before any controller is built.
        Intrinsics.checkNotNullParameter(trackers, "trackers");
        NetworkTracker networkTracker = trackers.networkStateTracker;
        // The list order fixes the order in which areConstraintsMet checks controllers and names
        // them in its log; the network tracker backs four of the seven.
        return CollectionsKt.listOf(new ConstraintController[]{new TrackerController(trackers.batteryChargingTracker, 0), new TrackerController(trackers.batteryNotLowTracker),
                new TrackerController(trackers.storageNotLowTracker, 4), new TrackerController(networkTracker, 2), new TrackerController(networkTracker, 3),
                new NetworkRoamingController(networkTracker), new NetworkMeteredController(networkTracker)});
    }

    public MultiTypeHolder(CastDialog dialog) {
        // Type 20 is what sends dispatchPending to the dialog refresh.
        this.type = 20;
        this.data = dialog;
    }

    public MultiTypeHolder(JSONObject json) throws JSONException {
        this.type = 18;
        // Parses the queue item from JSON; a JSONException from parsing propagates and no holder
        // is made.
        this.data = new QueueItem(json);
    }

    public MultiTypeHolder(PlaybackController controller) {
        // Type 23; dispatchPending posts its callback to this controller.
        this.type = 23;
        this.data = controller;
    }

    public MultiTypeHolder(PlaybackHandle handle) {
        // A playback handle holder is type 13.
        this(13, handle);
    }

}
