/*
 * A tagged holder whose int kind decides what object sits in value. Each method casts value to the
 * type its kind expects, so a caller must pair a constructor with the methods for that kind: kind
 * 29 reads a video meta JSONObject into player models, kind 27 writes protobuf fields, kind 15
 * peeks ID3 tags, and kind 6 records which font family made a Typeface. The callback methods
 * either branch on kind (the menu callbacks treat 3 as a toolbar panel holder and other kinds as a
 * Toolbar) or assume a single kind. Fonts go from findBestMatch through a temporary file to a
 * cached Typeface. A static instance built by initialize holds the application context.
 */
package app.variant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.LanguageEntry;
import androidx.appcompat.widget.k1_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import accessibility.ViewCommand;

import activityresult.ResultCallback;
import activityresult.ResultData;

import api.RemoteInvocation;

import app.compat.CharArrayHolder;
import app.dispatch.ToolbarPanelHolder;

import arraymap.SimpleMap;

import bytes.ByteSequence;

import callbacks.KindedCallback;

import castinternal.CastLogger;
import castinternal.CastServiceClient;
import castinternal.CastServiceProxy;

import castmedia.ChannelRef;
import castmedia.ConfigHolder;
import castmedia.LoadRequest;
import castmedia.SavedSessionState;

import castsession.Session;
import castsession.SessionListener;
import castsession.TransferListener;

import checks.Require;

import client.ServiceClient;

import kotlin.collections.CollectionsKt;

import com.google.android.gms.internal.cast.d2_2;
import com.google.android.gms.internal.cast.l1_2;
import com.google.android.gms.internal.cast.m1_2;
import com.google.android.gms.internal.cast.w_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.crypto.tink.shaded.protobuf.i1_2;

import extractor.PeekableInput;

import fontfiles.FontFileUtils;

import fontprovider.FontInfo;

import fontres.FontFamilyEntry;
import fontres.FontFileEntry;

import fragment.ActivityResultRecord;
import fragment.CallbackEntry;
import fragment.Fragment;
import fragment.FragmentManager;

import com.google.common.util.concurrent.FutureCallback;

import id3.Id3Reader;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import keys.SecretKeyAccess;

import mediacommon.AudioAttributesApi29;
import mediacommon.AudioAttributesApi32;
import mediacommon.AudioAttrs;
import mediacommon.FrameMetadata;
import mediacommon.FramePredicate;

import mediautil.ByteReader;
import mediautil.Platform;

import menu.MenuCallback;
import menu.MenuModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import playback.SourceHandle;

import player.ChapterState;
import player.PlayerConfig;
import player.QualityLabels;
import player.Strings;

import profile.DiagnosticsListener;

import remote.DiagnosticsHolder;
import remote.RemoteClient;

import support.BundleHelper;
import support.MediaSessionImpl;

import tasks.TaskSource;

import typeface.StyleExtractor;
import typeface.TypefaceHelper;

import util.KindedAdapter;

import video.CaptionTrack;
import video.ChapterItem;
import video.PosterImage;
import video.VideoInfo;

import viewcompat.InsetsControllerApi30;
import viewcompat.InsetsControllerLegacy;
import viewcompat.ViewHelper;

import work.PendingOperation;

/**
 * The kind field is the only tag. No method checks it before casting value, so calling a method
 * meant for another kind fails with a ClassCastException, or a NullPointerException for kind 19.
 */
public class VariantHolder implements k1_2, MenuCallback, ResultCallback, FutureCallback, DiagnosticsListener, RemoteInvocation, SessionListener, ViewCommand {

    /**
     * Assigned only inside initialize, under the class lock, and holds kind 0 with the application
     * context.
     */
    public static VariantHolder instance;
    /**
     * The kind numbers used here are 0, 1, 3, 6, 7, 9, 11, 12, 13, 15, 17, 19, 23, 27, 28 and 29.
     * The int-only constructor gives any number it does not list a Bundle.
     */
    public int kind;
    /**
     * The object the kind selects: for example a JSONObject for 29, a ByteBuffer for 9 and a
     * ByteSequence for 28.
     */
    public Object value;

    /**
     * Builds an empty container suited to kind. Kind 6 gets the map used by createFromFontFamily,
     * and kind 15 gets the reader used by peekId3Metadata.
     */
    public VariantHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                this.value = new ConcurrentHashMap<>();
                break;
            case 13:
                this.value = new SparseArray<>();
                break;
            case 15:
                // Ten bytes match the ID3 header that peekId3Metadata peeks into this reader's
                // data array on each pass.
                this.value = new ByteReader(10);
                break;
            case 19:
                this.value = null;
                break;
            default:
                // Every other kind, including 1, starts with an empty Bundle, which putBitmap and
                // putString can fill.
                this.value = new Bundle();
                break;
        }
    }

    /**
     * Stores obj without checks, so obj must already have the type that kind's methods cast to.
     * Kind 3 needs a ToolbarPanelHolder.
     */
    public VariantHolder(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    /**
     * Keeps the application context rather than the given context. Kind 0 is what initialize
     * stores in instance.
     */
    public VariantHolder(Context context) {
        this.kind = 0;
        this.value = context.getApplicationContext();
    }

    /**
     * Kind 1 works on its own new Bundle made from the compat object. BundleHelper.prepare runs on
     * that copy before putBitmap or putString can touch it.
     */
    public VariantHolder(MediaMetadataCompat compat) {
        this.kind = 1;
        Bundle bundle = new Bundle(compat.u);
        this.value = bundle;
        BundleHelper.prepare(bundle);
    }

    /**
     * The null check runs before any field is set, so a null output throws before kind 27 holds
     * anything.
     */
    public VariantHolder(com.google.crypto.tink.shaded.protobuf.o_2 output) {
        this.kind = 27;
        Charset charset = com.google.crypto.tink.shaded.protobuf.e0_2.a;
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.value = output;
        // This back-reference is what writeGroup and writeMessage later pass to schema.e, so
        // nested messages are written through this same holder.
        output.B = this;
    }

    /**
     * Content type, flags and usage are set on every SDK level. The two later settings are added
     * only where the platform supports them.
     */
    public VariantHolder(AudioAttrs audioAttrs) {
        this.kind = 11;
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(audioAttrs.contentType).setFlags(audioAttrs.flags).setUsage(audioAttrs.usage);
        int sdkInt = Platform.SDK_INT;
        // An SDK of 29 to 31 gets the capture policy but not spatialization. 32 and above get
        // both.
        if (sdkInt >= 29) {
            AudioAttributesApi29.setAllowedCapturePolicy(builder, audioAttrs.allowedCapturePolicy);
        }
        if (sdkInt >= 32) {
            AudioAttributesApi32.setSpatializationBehavior(builder, audioAttrs.spatializationBehavior);
        }
        this.value = builder.build();
    }

    /**
     * The int is ignored; the result is the same as the one-argument constructor.
     */
    public VariantHolder(AudioAttrs audioAttrs, int i) {
        this(audioAttrs);
    }

    /**
     * SDK 30 and above wrap the view in the API 30 controller; older releases use the legacy one.
     * Both are stored as kind 7.
     */
    public VariantHolder(View view) {
        this.kind = 7;
        this.value = Build.VERSION.SDK_INT >= 30 ? new InsetsControllerApi30(view) : new InsetsControllerLegacy(view);
    }

    public VariantHolder(WindowInsetsController controller) {
        this.kind = 7;
        this.value = new InsetsControllerApi30(controller);
    }

    public VariantHolder(com.google.android.gms.internal.cast.s state) {
        this.kind = 23;
        this.value = state;
    }

    /**
     * A null context fails in Require.notNull before the lock is taken.
     */
    public static void initialize(Context context) {
        Require.notNull(context);
        // The lock makes the check and the assignment atomic, so CertificateRegistry.init and the
        // constructor run once even when threads race here.
        synchronized (VariantHolder.class) {
            if (instance == null) {
                CertificateRegistry.init(context);
                instance = new VariantHolder(context);
            }
        }
    }

    /**
     * Returns the first certificate in googleCertificates that equals the package's only
     * signature, or null. Null signatures give null, and any signature count other than one logs a
     * warning and gives null. An empty varargs list also gives null.
     */
    public static final GoogleCertificate findCertificate(PackageInfo packageInfo, GoogleCertificate... googleCertificates) {
        Signature[] signatures = packageInfo.signatures;
        if (signatures != null) {
            if (signatures.length != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            } else {
                ResumeSettings signatureData = new ResumeSettings(packageInfo.signatures[0].toByteArray());
                for (int i = 0; i < googleCertificates.length; i++) {
                    // Comparison is by equals between the certificate and a ResumeSettings built
                    // from the signature bytes, so that pair's equals decides a match.
                    if (googleCertificates[i].equals(signatureData)) {
                        return googleCertificates[i];
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * A null packageInfo or null signatures gives false. Otherwise the package passes when
     * findCertificate finds a match in the chosen certificate set.
     */
    public static final boolean isGoogleSigned(PackageInfo packageInfo) {
        boolean allowAll;
        PackageInfo info;
        if (packageInfo != null) {
            if ("com.android.vending".equals(packageInfo.packageName) || "com.google.android.gms".equals(packageInfo.packageName)) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                // 0x81: FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP
                allowAll = applicationInfo != null && (applicationInfo.flags & 0x81) != 0;
            } else {
                // A package other than the two named ones checks against every known certificate.
                allowAll = true;
            }
            info = packageInfo;
        } else {
            info = null;
            allowAll = true;
        }
        // A null packageInfo leaves info null, but the first test here returns before info is
        // dereferenced.
        if (packageInfo == null || info.signatures == null) {
            return false;
        }
        // Example: a Play Store package whose flags contain neither bit has allowAll false, so
        // only the first known certificate can match it.
        return (allowAll ? findCertificate(info, KnownSignatures.known) : findCertificate(info, KnownSignatures.known[0])) != null;
    }

    /**
     * Kind 28 holds a copy of the bytes made by ByteSequence.copyOf. A null access throws instead
     * of building the holder.
     */
    public static VariantHolder fromKeyBytes(byte[] bytes, SecretKeyAccess access) {
        if (access != null) {
            return new VariantHolder(28, ByteSequence.copyOf(bytes));
        }
        throw new NullPointerException("SecretKeyAccess required");
    }

    /**
     * Scores each candidate as twice the weight gap plus 1 for an italic mismatch; the lowest
     * score wins. Style bit 1 asks for weight 700 and bit 2 for italic. An empty array returns
     * null.
     */
    public static Object findBestMatch(Object[] candidates, int style, StyleExtractor extractor) {
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        int bestScore = Integer.MAX_VALUE;
        Object best = null;
        for (Object candidate : candidates) {
            // Example: style 3 targets 700 italic. A 400 upright face scores 300 * 2 + 1 = 601,
            // and a 700 italic face scores 0. A one-unit weight gap (score 2) already outweighs an
            // italic mismatch (score 1).
            int score = (Math.abs(extractor.getWeight(candidate) - targetWeight) * 2) + (extractor.isItalic(candidate) == italic ? 0 : 1);
            // The comparison is strict, so among equal scores the earliest candidate stays the
            // choice.
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        // Kind 3 never handles a selection. Other kinds forward to the MenuCallback held by the
        // Toolbar in value and return false when it holds none.
        switch (this.kind) {
            case 3:
                return false;
            default:
                MenuCallback callback = ((Toolbar) this.value).l0;
                return callback != null && callback.onMenuItemSelected(menu, menuItem);
        }
    }

    @Override
    public final boolean perform(View view) {
        // Only when the behavior's check on the view passes is the view moved by its full width
        // and made fully transparent; the method then returns true.
        boolean canDismiss = ((SwipeDismissBehavior) this.value).v(view);
        if (canDismiss) {
            boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int direction = ((SwipeDismissBehavior) this.value).d;
            // Example: direction 0 on a right-to-left view moves it by -width, and so does
            // direction 1 on a left-to-right view. Any other combination moves it by +width.
            boolean towardsStart = direction == 0 && rtl || direction == 1 && !rtl;
            int width = view.getWidth();
            ViewHelper.offsetHorizontally(view, towardsStart ? -width : width);
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        switch (this.kind) {
            // Kind 3 treats a missing ActionMenuView, or a missing presenter, as the overflow not
            // showing.
            case 3: {
                ToolbarPanelHolder toolbarPanelHolder = (ToolbarPanelHolder) this.value;
                ActionMenuView actionMenuView = toolbarPanelHolder.panel.toolbar.u;
                boolean overflowShowing = false;
                if (actionMenuView != null) {
                    androidx.appcompat.widget.n_2 presenter = actionMenuView.N;
                    overflowShowing = presenter != null && presenter.e();
                }
                // When the presenter reports showing, the panel-closed callback fires. Otherwise
                // the opened callback fires only if onPreparePanel returns true.
                if (overflowShowing) {
                    toolbarPanelHolder.callback.onPanelClosed(108, menu);
                } else if (toolbarPanelHolder.callback.onPreparePanel(0, null, menu)) {
                    toolbarPanelHolder.callback.onMenuOpened(108, menu);
                }
                break;
            }
            default: {
                // Unlike kind 3, this branch reads the ActionMenuView without a null check, so the
                // Toolbar must already have one.
                Toolbar toolbar = (Toolbar) this.value;
                androidx.appcompat.widget.n_2 presenter = toolbar.u.N;
                // Every registered CallbackEntry gets onChanged only when the presenter is missing
                // or does not report showing.
                if (!(presenter != null && presenter.e())) {
                    for (CallbackEntry entry : (CopyOnWriteArrayList<CallbackEntry>) toolbar.d0.w) {
                        entry.callback.onChanged();
                    }
                }
                // The Toolbar's own MenuCallback is told about the mode change in every case,
                // after the entries.
                MenuCallback callback = toolbar.l0;
                if (callback != null) {
                    callback.onMenuModeChange(menu);
                }
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        ((PendingOperation) this.value).getClass();
        throw null;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        ((PendingOperation) this.value).getClass();
        throw null;
    }

    @Override
    public final void onResultReceived(int i, Object obj) {
        // The diagnostics listener sees the result before the receiver's result code is set.
        DiagnosticsHolder.listener.onResultReceived(i, obj);
        ((ProfileInstallReceiver) this.value).setResultCode(i);
    }

    @Override
    public final void onActivityResult(Object obj) {
        ResultData resultData = (ResultData) obj;
        FragmentManager fragmentManager = (FragmentManager) this.value;
        // pollLast takes the most recently launched request, so results are matched last-in,
        // first-out, and each call removes one record.
        ActivityResultRecord record = (ActivityResultRecord) fragmentManager.launchedRequests.pollLast();
        StringBuilder sb;
        if (record == null) {
            sb = new StringBuilder("No Activities were started for result for ");
            sb.append(this);
        } else {
            MediaSessionImpl fragmentStore = fragmentManager.fragmentStore;
            String who = record.who;
            Fragment fragment = fragmentStore.findActiveFragment(who);
            // Only delivery to a fragment returns early. Both failure cases fall through to a
            // single warning log.
            if (fragment != null) {
                fragment.onActivityResult(record.requestCode, resultData.resultCode, resultData.data);
                return;
            }
            sb = new StringBuilder("Activity result delivered for unknown Fragment ");
            sb.append(who);
        }
        Log.w("FragmentManager", sb.toString());
    }

    /**
     * Picks the closest file entry, builds and caches its Typeface, then maps the Typeface's
     * native handle to familyEntry in this kind-6 map. It returns null when no entry is chosen.
     */
    public Typeface createFromFontFamily(Context context, FontFamilyEntry familyEntry, Resources resources, int style) {
        KindedCallback extractor = new KindedCallback(5, this);
        // The extractor wraps this holder, so findBestMatch reads weight and italic through it.
        FontFileEntry fileEntry = (FontFileEntry) findBestMatch(familyEntry.entries, style, extractor);
        if (fileEntry == null) {
            return null;
        }
        int resourceId = fileEntry.resourceId;
        String fileName = fileEntry.fileName;
        Typeface typeface = TypefaceHelper.impl.createFromResourcesFontFile(context, resources, resourceId, fileName, style);
        if (typeface != null) {
            // The cache key is built from the same resources, id, file name and style, with 0 in
            // the fourth position.
            String key = TypefaceHelper.createResourceUid(resources, resourceId, fileName, 0, style);
            TypefaceHelper.cache.put(key, typeface);
        }
        long nativeInstance = 0;
        if (typeface != null) {
            try {
                // Reads Typeface's private native_instance by reflection. If the field is missing
                // or cannot be read, the handle stays 0 and the error is logged.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (IllegalAccessException | NoSuchFieldException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        // A zero handle, from a null Typeface or a failed read, leaves the map unchanged, but the
        // Typeface is still returned.
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) this.value).put(Long.valueOf(nativeInstance), familyEntry);
        }
        return typeface;
    }

    @Override
    public final void message(ServiceClient serviceClient, Object obj) {
        // Sends two binder transactions in order, code 18 with a parcel built from the held
        // channel reference and then code 17 with a fresh parcel, and completes the task with null
        // only after both.
        CastServiceClient client = (CastServiceClient) serviceClient;
        TaskSource taskSource = (TaskSource) obj;
        CastServiceProxy proxy = (CastServiceProxy) client.getService();
        ChannelRef channelRef = ((ConfigHolder) this.value).channel;
        Parcel parcel = proxy.obtainParcel();
        w_2.d(parcel, channelRef);
        // Each transaction gets its own parcel from obtainParcel. The second call fetches the
        // service again instead of reusing proxy.
        proxy.transact(parcel, 18);
        CastServiceProxy proxy2 = (CastServiceProxy) client.getService();
        proxy2.transact(proxy2.obtainParcel(), 17);
        taskSource.setResult(null);
    }

    /**
     * Delegates to findBestMatch with a kind-4 adapter over this holder. A null result is possible
     * only if fonts is empty.
     */
    public FontInfo selectFont(int style, FontInfo[] fonts) {
        return (FontInfo) findBestMatch(fonts, style, new KindedAdapter(4, this));
    }

    @Override
    public final void onDiagnosticProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        // Guards the empty array, because selectFont would return null and font.uri would then
        // throw.
        if (fonts.length < 1) {
            return null;
        }
        FontInfo font = selectFont(style, fonts);
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(font.uri);
            // An IOException from opening or reading gives null. The stream is handed to
            // closeQuietly in finally on every path.
            return createFromInputStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            FontFileUtils.closeQuietly(inputStream);
        }
    }

    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        // Copies the stream to a temporary file and loads the Typeface from it. A missing temp
        // file, a failed copy or a RuntimeException during loading each give null.
        File tempFile = FontFileUtils.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (FontFileUtils.copyToFile(tempFile, inputStream)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The file is removed after createFromFile has returned, on success and failure alike.
            tempFile.delete();
        }
    }

    /**
     * Same temp-file route as createFromInputStream, but copies from a resource id. The path and
     * style arguments are not used.
     */
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int resourceId, String path, int style) {
        File tempFile = FontFileUtils.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (FontFileUtils.copyResourceToFile(tempFile, resources, resourceId)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    /**
     * Falls back to an empty LanguageEntry when "language" is absent or is not an object. Direction "rtl"
     * maps to 1 and anything else to 0. Missing string fields become "".
     */
    public final LanguageEntry getLanguage() {
        LanguageEntry languageInfo = new LanguageEntry();
        if (((JSONObject) this.value).has("language")) {
            try {
                JSONObject language = ((JSONObject) this.value).getJSONObject("language");
                // Example: {"direction":"rtl","id":"en"} gives LanguageEntry(1, "en", "", "", "").
                // A JSONException, for example when "language" is not an object, is only logged,
                // and the empty entry is returned.
                languageInfo = new LanguageEntry("rtl".equals(language.optString("direction")) ? 1 : 0, language.optString("id"), language.optString("name"), language.optString("language"), language.optString("hash"));
            } catch (JSONException e) {
                Log.getStackTraceString(e);
            }
        }
        return languageInfo;
    }

    public final String[] getPosters() throws JSONException {
        // Returns null, not an empty array, when "posters" is missing or is not an array. Each
        // entry must be an object with a "url" string, or a JSONException is thrown.
        JSONArray posters = ((JSONObject) this.value).optJSONArray("posters");
        if (posters == null) {
            return null;
        }
        String[] urls = new String[posters.length()];
        for (int i = 0; i < posters.length(); i++) {
            urls[i] = posters.getJSONObject(i).getString("url");
        }
        return urls;
    }

    /**
     * "tech" must exist and be an array. A missing key throws JSONException unchecked through
     * sneakyThrow, though the method declares nothing.
     */
    public final String[] getTech() {
        try {
            JSONArray techArray = ((JSONObject) this.value).getJSONArray("tech");
            String[] tech = new String[techArray.length()];
            for (int i = 0; i < techArray.length(); i++) {
                tech[i] = techArray.getString(i);
            }
            return tech;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final String getLicenseServer() throws JSONException {
        // Any missing level of dash.licenseServers, or a missing "com.widevine.alpha" string,
        // throws JSONException.
        return ((JSONObject) this.value).getJSONObject("dash").getJSONObject("licenseServers").getString("com.widevine.alpha");
    }

    /**
     * Walks back-to-back ID3v2 tags at the current peek position and decodes only the first one.
     * The peek position then ends just after all the tags, and null is returned when no tag is
     * found.
     */
    public final FrameMetadata peekId3Metadata(PeekableInput input, FramePredicate predicate) throws IOException {
        FrameMetadata metadata = null;
        int peekedBytes = 0;
        while (true) {
            try {
                // Running out of input ends the walk quietly. Tags already counted are still
                // skipped afterwards.
                input.peekFully(((ByteReader) this.value).data, 0, 10);
            } catch (EOFException e) {
                break;
            }
            ((ByteReader) this.value).setPosition(0);
            // 0x494433 is the "ID3" tag header
            if (((ByteReader) this.value).readUnsignedInt24() != 4801587) {
                break;
            }
            ((ByteReader) this.value).skipBytes(3);
            // The size is synchsafe, with 7 bits per byte. Bytes 00 00 07 68 give 7 * 128 + 0x68 =
            // 1000, so frameLength is 1010.
            int tagLength = ((ByteReader) this.value).readSynchSafeInt();
            int frameLength = tagLength + 10;
            // The first tag is copied whole (header plus body) and decoded. Later tags are only
            // skipped over in the peek buffer.
            if (metadata == null) {
                byte[] frame = new byte[frameLength];
                System.arraycopy(((ByteReader) this.value).data, 0, frame, 0, 10);
                input.peekFully(frame, 10, tagLength);
                metadata = new Id3Reader(predicate).decode(frameLength, frame);
            } else {
                input.advancePeekPosition(tagLength);
            }
            peekedBytes += frameLength;
        }
        // Example: two tags of 1000 bytes each give peekedBytes 2020. The peek is reset and then
        // moved 2020 bytes forward.
        input.resetPeekPosition();
        input.advancePeekPosition(peekedBytes);
        return metadata;
    }

    public final void putBitmap(String key, Bitmap bitmap) {
        SimpleMap keyTypes = MediaMetadataCompat.x;
        // A key found in the lookup must map to 2, or the put is rejected. Keys not in the lookup
        // are accepted without checks.
        if (keyTypes.containsKey(key) && ((Integer) keyTypes.getOrDefault(key, null)).intValue() != 2) {
            throw new IllegalArgumentException(Strings.concat("The ", key, " key cannot be used to put a Bitmap"));
        }
        ((Bundle) this.value).putParcelable(key, bitmap);
    }

    public final void putString(String key, String text) {
        SimpleMap keyTypes = MediaMetadataCompat.x;
        // Same rule as putBitmap, except the mapped value must be 1. The String is stored as a
        // CharSequence.
        if (keyTypes.containsKey(key) && ((Integer) keyTypes.getOrDefault(key, null)).intValue() != 1) {
            throw new IllegalArgumentException(Strings.concat("The ", key, " key cannot be used to put a String"));
        }
        ((Bundle) this.value).putCharSequence(key, text);
    }

    public final long readUnsignedInt() {
        // Reads four bytes in the buffer's order (big-endian for kind 9) and masks them to
        // unsigned. FF FF FF FF gives 4294967295, not -1.
        return ((ByteBuffer) this.value).getInt() & 0xffffffffL;
    }

    public final int length() {
        return ((ByteSequence) this.value).data.length;
    }

    public final void skip(int count) {
        // Calling through Buffer binds to Buffer.position(int), which every runtime has, instead
        // of the covariant ByteBuffer override. A negative count moves back, and a position past
        // the limit throws IllegalArgumentException.
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        ((Buffer) byteBuffer).position(byteBuffer.position() + count);
    }

    /**
     * Field number with protobuf wire type 0 (varint), then a single byte of 1 or 0.
     */
    public final void writeBool(int fieldNumber, boolean z) {
        com.google.crypto.tink.shaded.protobuf.o_2 output = (com.google.crypto.tink.shaded.protobuf.o_2) this.value;
        output.p0(fieldNumber, 0);
        output.h0((byte) (z ? 1 : 0));
    }

    public final void writeBytes(int fieldNumber, com.google.crypto.tink.shaded.protobuf.k_2 bytes) {
        com.google.crypto.tink.shaded.protobuf.o_2 output = (com.google.crypto.tink.shaded.protobuf.o_2) this.value;
        // Wire type 2 (length-delimited): the size is written before the content. The bytes must
        // be the j_2 subtype, or the cast on the next line throws.
        output.p0(fieldNumber, 2);
        output.q0(bytes.size());
        com.google.crypto.tink.shaded.protobuf.j_2 literal = (com.google.crypto.tink.shaded.protobuf.j_2) bytes;
        int offset = literal.s();
        int size = literal.size();
        output.i0(literal.x, offset, size);
    }

    /**
     * Stored by the same call as writeFixed64, using the raw IEEE bits, so NaN payloads are kept
     * as they are.
     */
    public final void writeDouble(int fieldNumber, double d) {
        com.google.crypto.tink.shaded.protobuf.o_2 output = (com.google.crypto.tink.shaded.protobuf.o_2) this.value;
        output.l0(fieldNumber, Double.doubleToRawLongBits(d));
    }

    /**
     * Identical to writeInt32: wire type 0 followed by n0 with the number.
     */
    public final void writeEnum(int fieldNumber, int number) {
        com.google.crypto.tink.shaded.protobuf.o_2 output = (com.google.crypto.tink.shaded.protobuf.o_2) this.value;
        output.p0(fieldNumber, 0);
        output.n0(number);
    }

    public final void writeFixed32(int fieldNumber, int number) {
        ((com.google.crypto.tink.shaded.protobuf.o_2) this.value).j0(fieldNumber, number);
    }

    public final void writeFixed64(int fieldNumber, long number) {
        ((com.google.crypto.tink.shaded.protobuf.o_2) this.value).l0(fieldNumber, number);
    }

    /**
     * The value comes before the field number here, unlike the other writers. The raw float bits
     * go through the same call as writeFixed32.
     */
    public final void writeFloat(float f, int fieldNumber) {
        com.google.crypto.tink.shaded.protobuf.o_2 output = (com.google.crypto.tink.shaded.protobuf.o_2) this.value;
        output.j0(fieldNumber, Float.floatToRawIntBits(f));
    }

    public final void writeGroup(int fieldNumber, i1_2 schema, Object obj) {
        com.google.crypto.tink.shaded.protobuf.o_2 output = (com.google.crypto.tink.shaded.protobuf.o_2) this.value;
        com.google.crypto.tink.shaded.protobuf.b_2 message = (com.google.crypto.tink.shaded.protobuf.b_2) obj;
        // Wire type 3 opens the group and wire type 4 closes it, both with the same field number.
        // The body is written between them through the back-reference set in the constructor.
        output.p0(fieldNumber, 3);
        schema.e(message, output.B);
        output.p0(fieldNumber, 4);
    }

    public final void writeInt32(int fieldNumber, int number) {
        com.google.crypto.tink.shaded.protobuf.o_2 output = (com.google.crypto.tink.shaded.protobuf.o_2) this.value;
        output.p0(fieldNumber, 0);
        output.n0(number);
    }

    public final void writeInt64(int fieldNumber, long number) {
        ((com.google.crypto.tink.shaded.protobuf.o_2) this.value).r0(fieldNumber, number);
    }

    public final void writeMessage(int fieldNumber, i1_2 schema, Object obj) {
        com.google.crypto.tink.shaded.protobuf.o_2 output = (com.google.crypto.tink.shaded.protobuf.o_2) this.value;
        com.google.crypto.tink.shaded.protobuf.b_2 message = (com.google.crypto.tink.shaded.protobuf.b_2) obj;
        // Wire type 2 needs the body's length first. That value comes from message.c(schema), so
        // it must agree with what schema.e then writes.
        output.p0(fieldNumber, 2);
        output.q0(message.c(schema));
        schema.e(message, output.B);
    }

    public final void writeSFixed32(int fieldNumber, int number) {
        ((com.google.crypto.tink.shaded.protobuf.o_2) this.value).j0(fieldNumber, number);
    }

    public final void writeSFixed64(int fieldNumber, long number) {
        ((com.google.crypto.tink.shaded.protobuf.o_2) this.value).l0(fieldNumber, number);
    }

    /**
     * Examples: 1 becomes 2, -1 becomes 1, and -2 becomes 3. The result goes through q0, like
     * writeUInt32, not n0.
     */
    public final void writeSInt32(int fieldNumber, int number) {
        com.google.crypto.tink.shaded.protobuf.o_2 output = (com.google.crypto.tink.shaded.protobuf.o_2) this.value;
        output.p0(fieldNumber, 0);
        // ZigZag encoding
        output.q0(number >> 31 ^ number << 1);
    }

    /**
     * Examples: 1L becomes 2 and -1L becomes 1. The arithmetic shift spreads the sign bit across
     * all 64 bits before the XOR.
     */
    public final void writeSInt64(int fieldNumber, long number) {
        // ZigZag encoding
        ((com.google.crypto.tink.shaded.protobuf.o_2) this.value).r0(fieldNumber, number >> 63 ^ number << 1);
    }

    /**
     * Differs from writeInt32 only in using q0 instead of n0 after the wire-type-0 field.
     */
    public final void writeUInt32(int fieldNumber, int number) {
        com.google.crypto.tink.shaded.protobuf.o_2 output = (com.google.crypto.tink.shaded.protobuf.o_2) this.value;
        output.p0(fieldNumber, 0);
        output.q0(number);
    }

    public final void writeUInt64(int fieldNumber, long number) {
        ((com.google.crypto.tink.shaded.protobuf.o_2) this.value).r0(fieldNumber, number);
    }

    @Override
    public final void onSessionEnded(Session session, int i) {
        // Notifies transfer listeners only when the transfer type is non-zero and a saved state
        // exists. It then calls c() unless the type is 2.
        CastLogger logger = com.google.android.gms.internal.cast.s.i;
        logger.debug("onSessionEnded with error = %d", i);
        com.google.android.gms.internal.cast.s state = (com.google.android.gms.internal.cast.s) this.value;
        int transferType = state.e;
        if (transferType == 0) {
            logger.debug("No need to notify transferred if the transfer type is unknown");
        } else if (state.h == null) {
            logger.debug("No need to notify with null sessionState");
        } else {
            logger.debug("notify transferred with type = %d, sessionState = %s", transferType, state.h);
            // Iterates over a HashSet copy, so listeners added or removed during the callbacks do
            // not disturb the loop, and duplicates fire once. Only entries whose a is 0 act.
            for (TransferListener listener : new HashSet<TransferListener>(state.b)) {
                int type = state.e;
                l1_2 entry = (l1_2) listener;
                switch (entry.a) {
                    case 0:
                        m1_2.j.debug("onTransferred with type = %d", type);
                        m1_2 handler = (m1_2) entry.b;
                        handler.c();
                        d2_2 result = handler.c.b(handler.g, type);
                        handler.a.a(result, 231);
                        handler.i = false;
                        handler.g = null;
                        break;
                    default:
                        break;
                }
            }
        }
        com.google.android.gms.internal.cast.s state2 = (com.google.android.gms.internal.cast.s) this.value;
        // Reads the type again after the listeners have run. For type 2, c() is not called here;
        // onSessionStarted calls it unconditionally.
        if (state2.e != 2) {
            state2.c();
        }
    }

    @Override
    public final void onSessionEnding(Session session) {
    }

    @Override
    public final void onSessionResumeFailed(Session session, int i) {
    }

    @Override
    public final void onSessionResumed(Session session, boolean z) {
    }

    @Override
    public final void onSessionResuming(Session session, String str) {
    }

    @Override
    public final void onSessionStartFailed(Session session, int i) {
    }

    @Override
    public final void onSessionStarted(Session session, String str) {
        // Restores the saved load request into the new session, but only when state.a.H is set and
        // the transfer type is 2. Each missing piece logs and skips, and c() runs afterwards
        // either way.
        CastLogger logger = com.google.android.gms.internal.cast.s.i;
        logger.debug("onSessionStarted with transferType = %d", ((com.google.android.gms.internal.cast.s) this.value).e);
        com.google.android.gms.internal.cast.s state = (com.google.android.gms.internal.cast.s) this.value;
        if (state.a.H && state.e == 2) {
            if (state.h == null) {
                logger.debug("skip restoring session state due to null SessionState");
            } else {
                RemoteClient remoteClient = state.a();
                if (remoteClient == null) {
                    logger.debug("skip restoring session state due to null RemoteMediaClient");
                } else {
                    logger.debug("resume SessionState to current session");
                    SavedSessionState savedState = state.h;
                    if (savedState != null) {
                        LoadRequest loadRequest = savedState.loadRequest;
                        if (loadRequest != null) {
                            RemoteClient.logger.debug("resume SessionState", new Object[0]);
                            remoteClient.resume(loadRequest);
                        }
                    }
                }
            }
        }
        ((com.google.android.gms.internal.cast.s) this.value).c();
    }

    @Override
    public final void onSessionStarting(Session session) {
    }

    @Override
    public final void onSessionSuspended(Session session, int i) {
    }

    /**
     * Only "dash" and "h6" are looked up. Null, any other name, or a name absent from the meta
     * give "". A present entry without a "manifest" string throws JSONException unchecked.
     */
    public final String getManifestUrl(String str) {
        try {
            if (str == null) {
                return "";
            }
            if (!"dash".equals(str)) {
                if (!"h6".equals(str)) {
                    return "";
                }
            }
            if (((JSONObject) this.value).has(str)) {
                return ((JSONObject) this.value).getJSONObject(str).getString("manifest");
            }
            return "";
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public VariantHolder(ByteBuffer byteBuffer) {
        this.kind = 9;
        this.value = byteBuffer;
        // Sets big-endian on the caller's buffer itself, which readUnsignedInt then relies on.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Kind 12; no method here reads this value.
     */
    public VariantHolder(SourceHandle handle) {
        this(12, handle);
    }

    public final VideoInfo buildVideoInfo(String str, HashMap map, String str3, PosterImage posterImage) {
        try {
            // Missing playerConfig or options fall back to empty objects, so every option below
            // takes its default.
            JSONObject playerConfigJson = ((JSONObject) this.value).optJSONObject("playerConfig");
            if (playerConfigJson == null) {
                playerConfigJson = new JSONObject();
            }
            JSONObject options = playerConfigJson.optJSONObject("options");
            if (options == null) {
                options = new JSONObject();
            }
            // Map entries overwrite same-named options. When options came from the meta, org.json
            // returns the stored object, so these puts also change this.value.
            if (map != null) {
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    options.put((String) entry.getKey(), entry.getValue());
                }
            }
            JSONArray speedArray = options.optJSONArray("playbackSpeedOptions");
            if (speedArray == null) {
                speedArray = new JSONArray();
            }
            ArrayList speedOptions = new ArrayList();
            // Each entry's text is parsed as a double, so a non-numeric speed throws
            // NumberFormatException, which sneakyThrow rethrows.
            for (int i = 0; i < speedArray.length(); i++) {
                speedOptions.add(Double.valueOf(Double.parseDouble(speedArray.get(i).toString())));
            }
            // "audioOnly" is required; without it the whole build throws JSONException.
            boolean audioOnly = ((JSONObject) this.value).getBoolean("audioOnly");
            Boolean enableSaveOffline;
            // At SDK 21 and below, offline saving is off whatever the options say.
            if (Build.VERSION.SDK_INT <= 21) {
                enableSaveOffline = Boolean.FALSE;
            } else {
                enableSaveOffline = options.optBoolean("enableSaveOffline", true);
            }
            String primaryColor = options.optString("primaryColor", "#FF4081");
            Boolean showTimeText = options.optBoolean("showTimeText", true);
            Boolean showPlayPauseBtn = options.optBoolean("showPlayPauseBtn", true);
            Boolean showProgressBar = options.optBoolean("showProgressBar", true);
            Boolean showSpeedControl = options.optBoolean("showSpeedControl", true);
            Boolean showQualityControl = options.optBoolean("showQualityControl", true);
            Boolean showCaptionsControl = options.optBoolean("showCaptionsControl", true);
            Boolean enableCaptionSearch = options.optBoolean("enableCaptionSearch", true);
            Boolean showFullScreen = options.optBoolean("showFullScreen", true);
            Boolean showVolume = options.optBoolean("showVolume", true);
            Boolean showForward = options.optBoolean("showForward", true);
            Boolean showBackward = options.optBoolean("showBackward", true);
            Boolean hideControlsOnPause = options.optBoolean("hideControlsOnPause", false);
            Boolean enableLockControls = options.optBoolean("enableLockControls", true);
            Boolean enableDoubleTapSkip = options.optBoolean("enableDoubleTapSkip", true);
            Boolean enableAutoResumeLocal = options.optBoolean("enableAutoResumeLocal", true);
            Boolean confirmBeforeAutoResume = options.optBoolean("confirmBeforeAutoResume", true);
            Boolean saveOffline = enableSaveOffline;
            // Seconds to milliseconds: the default 10 becomes 10000.
            Integer skipDuration = Integer.valueOf(options.optInt("skipDuration", 10) * 1000);
            Boolean showReplayAtEnd = options.optBoolean("showReplayAtEnd", true);
            Boolean showScrubbingPreview = options.optBoolean("showScrubbingPreview", false);
            Boolean showChapters = options.optBoolean("showChapters", true);
            Boolean enablePiP = options.optBoolean("enablePiP", false);
            Boolean enableChromecast = options.optBoolean("enableChromecast", false);
            Boolean disabledOption = Boolean.FALSE;
            Boolean conserveSpeed = options.optBoolean("conserveSpeedAcrossSession", false);
            Boolean conserveCaptionLanguage = options.optBoolean("conserveSelectedCaptionLanguage", false);
            ArrayList collapseInSettings = new ArrayList();
            JSONArray collapseArray = options.optJSONArray("collapseInSettings");
            // "feedback" and "aboutPlayer" are added only when the meta lists at least one
            // collapsed setting. "aboutPlayer" is added unless ralroniaBranding is false.
            if (collapseArray != null && collapseArray.length() != 0) {
                for (int i = 0; i < collapseArray.length(); i++) {
                    collapseInSettings.add(collapseArray.getString(i));
                }
                if (options.optBoolean("enableReportBug", false)) {
                    collapseInSettings.add("feedback");
                }
                if (((JSONObject) this.value).optBoolean("ralroniaBranding", true)) {
                    collapseInSettings.add("aboutPlayer");
                }
            }
            // Default labels use the "()" separator. They are replaced only when both "separator"
            // and "label" read correctly.
            QualityLabels qualityLabels = new QualityLabels("()", CollectionsKt.arrayListOf(new String[]{"GB_PER_HOUR", "ROUNDED_kbps"}));
            if (options.has("qualityTrackLabels")) {
                try {
                    JSONObject labelsJson = options.getJSONObject("qualityTrackLabels");
                    String separator = (String) labelsJson.get("separator");
                    JSONArray labelArray = (JSONArray) labelsJson.get("label");
                    ArrayList labels = new ArrayList();
                    for (int i = 0; i < labelArray.length(); i++) {
                        labels.add(labelArray.getString(i));
                    }
                    // A JSONException keeps the default labels. A non-String separator throws
                    // ClassCastException, which escapes to the outer catch.
                    qualityLabels = new QualityLabels(separator, labels);
                } catch (JSONException e) {
                }
            }
            ChapterState chapterState = new ChapterState(primaryColor, showTimeText, showPlayPauseBtn, showProgressBar, showSpeedControl, showQualityControl, showCaptionsControl, enableCaptionSearch, showFullScreen, showVolume, showForward, showBackward, hideControlsOnPause, enableLockControls, enableDoubleTapSkip, enableAutoResumeLocal, confirmBeforeAutoResume, saveOffline, skipDuration, showReplayAtEnd, showScrubbingPreview, showChapters, enablePiP, enableChromecast, disabledOption, conserveSpeed, conserveCaptionLanguage, collapseInSettings, speedOptions, qualityLabels);
            PlayerConfig playerConfig = new PlayerConfig(options.optString("id", ""), options.optString("theme", ""), chapterState);
            JSONArray posterArray = ((JSONObject) this.value).optJSONArray("posters");
            ArrayList posters = null;
            if (posterArray != null) {
                posters = new ArrayList();
                for (int i = 0; i < posterArray.length(); i++) {
                    posters.add(new PosterImage(posterArray.getJSONObject(i).getString("url"), Integer.valueOf(posterArray.getJSONObject(i).getInt("height"))));
                }
            }
            // The passed posterImage goes last after the meta's posters, or becomes the only
            // poster. Each meta poster needs "url" and "height".
            if (posterImage != null && posters != null) {
                posters.add(posterImage);
            } else if (posterImage != null) {
                posters = new ArrayList();
                posters.add(posterImage);
            }
            String title = ((JSONObject) this.value).optString("title");
            // optInt gives 0 when "duration" is absent. Multiplying by 1000L works in long: 90
            // becomes 90000.
            Long duration = Long.valueOf(((JSONObject) this.value).optInt("duration") * 1000L);
            // A missing aspectRatio becomes NaN, org.json's optDouble default.
            Double aspectRatio = Double.valueOf(((JSONObject) this.value).optDouble("aspectRatio"));
            ArrayList chapters = new ArrayList();
            addChapters(chapters);
            ArrayList captions = addCaptions(new ArrayList());
            // The scrubbing preview URL comes from str3 unless str3 is null or empty; otherwise
            // the meta's value is used, or "".
            return new VideoInfo(str, title, duration, aspectRatio, audioOnly, chapters, captions, posters, playerConfig, (str3 == null || str3.isEmpty()) ? ((JSONObject) this.value).optString("scrubbingPreviewUrl", "") : str3);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Adds one CaptionTrack per entry in "captions" and returns the same list. It returns null
     * when list is null or the meta has no captions array, so callers must handle null.
     */
    public final ArrayList addCaptions(ArrayList list) {
        try {
            if (list == null) {
                return null;
            }
            JSONArray captionArray = ((JSONObject) this.value).optJSONArray("captions");
            if (captionArray == null) {
                return null;
            }
            for (int i = 0; i < captionArray.length(); i++) {
                JSONObject caption = captionArray.getJSONObject(i);
                boolean isDefault = caption.optBoolean("isDefault", false);
                String captionName;
                try {
                    // A missing captionName is logged and stored as null instead of failing the
                    // entry.
                    captionName = caption.getString("captionName");
                } catch (JSONException e) {
                    Log.getStackTraceString(e);
                    captionName = null;
                }
                // url, lang and label are required. A failure here leaves earlier entries in the
                // list and throws unchecked.
                list.add(new CaptionTrack(caption.getString("url"), caption.getString("lang"), caption.getString("label"), Boolean.valueOf(isDefault), captionName));
            }
            return list;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Missing title or startTime becomes "". Each array element must still be an object, and list
     * must be non-null when "chapters" exists.
     */
    public final ArrayList addChapters(ArrayList list) throws JSONException {
        JSONArray chapterArray = ((JSONObject) this.value).optJSONArray("chapters");
        if (chapterArray != null) {
            for (int i = 0; i < chapterArray.length(); i++) {
                JSONObject chapter = chapterArray.getJSONObject(i);
                String title;
                try {
                    title = chapter.getString("title");
                } catch (JSONException e) {
                    Log.getStackTraceString(e);
                    title = "";
                }
                String startTime;
                try {
                    startTime = chapter.getString("startTime");
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    startTime = "";
                }
                list.add(new ChapterItem(title, startTime));
            }
        }
        return list;
    }

    /**
     * Kind 17; no method here reads this value.
     */
    public VariantHolder(ClassLoader classLoader) {
        this.kind = 17;
        this.value = classLoader;
    }

    /**
     * A null string throws JSONException. Kind is set before parsing.
     */
    public VariantHolder(String json) throws JSONException {
        try {
            this.kind = 29;
            if (json == null) {
                throw new JSONException("null not allowed");
            }
            // Malformed text throws JSONException through sneakyThrow, and value stays unset.
            this.value = new JSONObject(json);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast checks nothing and the original throwable is thrown
        // unchanged. Declaring RuntimeException as the return type lets callers write "throw
        // sneakyThrow(th)" and end the method.
        throw (T) thrown;
    }

    /** Kind 29: the id the meta gives its video ("" when it names none). */
    public final String getVideoId() {
        return ((JSONObject) this.value).optString("id");
    }

    /**
     * Kind 29: the licence URL on each of "dash.fallbackLicenseServers" (none when absent); the
     * licence server must be named when there are fallbacks.
     */
    public final String[] getFallbackLicenseUrls() throws JSONException {
        JSONObject dash = ((JSONObject) this.value).optJSONObject("dash");
        // A missing dash or fallback list gives an empty array, not null, unlike getPosters.
        JSONArray servers = dash == null ? null : dash.optJSONArray("fallbackLicenseServers");
        if (servers == null) {
            return new String[0];
        }
        String[] urls = new String[servers.length()];
        for (int i = 0; i < servers.length(); i++) {
            // getLicenseServer is called again for each entry, so one missing licence server
            // throws even with fallbacks present.
            urls[i] = CharArrayHolder.applyFallback(getLicenseServer(), servers.getString(i));
        }
        return urls;
    }

    /** Kind 29: adds the entries of "audioTracks" to list; null when the meta has none, as addCaptions. */
    public final ArrayList addAudioTracks(ArrayList list) throws JSONException {
        JSONArray audioTracks = ((JSONObject) this.value).optJSONArray("audioTracks");
        if (list == null || audioTracks == null) {
            return null;
        }
        for (int i = 0; i < audioTracks.length(); i++) {
            // Entries are added as JSONObjects; a non-object element throws JSONException.
            list.add(audioTracks.getJSONObject(i));
        }
        return list;
    }

    /** addCaptions, for callers that handle a caption entry without url, lang or label as a JSONException. */
    public final ArrayList readCaptions(ArrayList list) throws JSONException {
        return addCaptions(list);
    }
}
