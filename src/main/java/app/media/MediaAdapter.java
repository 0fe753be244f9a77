/*
 * One class implements many callback interfaces, and the int kind picks the role an instance plays
 * while target holds the object that role works on. Session callbacks log EventData through a
 * SessionEventLogger target and update its session state, except kind 21, where the target is a
 * SessionActivity. Kind 6 wraps a ContentInfo, kind 11 a CompositePeriod whose prepared groups it
 * merges, and kind 28 an EngineSupplier used to build crypto engines from installed providers.
 * Other methods serve popup menu hover timing, toolbar menu dispatch, bitmap storage, load errors
 * and language saving. Most methods cast target without checking kind, so calling one on an
 * instance of another role throws ClassCastException.
 */
package app.media;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.LanguageEntry;
import androidx.appcompat.widget.g2_2;
import androidx.appcompat.widget.q_2;
import androidx.appcompat.widget.t3_2;
import androidx.appcompat.widget.u1_2;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.internal.cast.m7_2;
import com.google.android.gms.internal.cast.n7_2;
import com.google.android.gms.internal.cast.s;

import attrs.AttributeReader;

import app.dispatch.MenuHost;

import media.source.LoadCallback;
import media.source.LoadSource;
import media.source.MediaGroupArray;

import session.BaseSession;
import session.JoinListener;
import session.RemoteSession;
import session.SessionListener;

import grouping.MediaGroup;

import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.PendingTask;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import images.BitmapCallback;
import images.BitmapStore;

import menu.HoverTask;
import menu.MenuEntry;
import menu.PopupEntry;
import menu.PopupMenuController;
import menu.ResumeSettings;

import org.json.JSONException;
import org.json.JSONObject;

import app.playback2.SessionEventLogger;

import streams.CompositePeriod;
import streams.StreamWrapper;

import app.compat.AccountStore;
import app.compat.MultiTypeHolder;
import app.localization.PreCacheManager;
import contentcompat.ContentInfoAccess;
import crypto.EngineSupplier;
import crypto.ProviderFactory;
import crypto.ProviderPolicy;
import failures.LoadFailure;
import fetch.FetchTask;
import lang.MediaSessionImpl;
import loading.ErrorSource;
import castinternal.CastLogger;
import model.EventData;
import model.ItemAttributes;
import ui.SessionActivity;
import util.Checks;

public class MediaAdapter implements u1_2, t3_2, g2_2, q_2, AttributeReader, ContentInfoAccess, ErrorSource, LoadCallback, BitmapCallback, SessionListener, CompleteListener, FailureListener, ProviderFactory {
    public static volatile MediaAdapter instance;
    /**
     * Fixed by each constructor; session, menu dispatch and toString switch on it to choose
     * behaviour.
     */
    public int kind;
    /**
     * Each method casts this to the type its role expects, so the value must match the kind it was
     * built with.
     */
    public Object target;
    //构造函数
    public MediaAdapter(int kind) {
        this.kind = kind;
        //按类型准备默认的目标对象
        switch (kind) {
            case 9:
                this.target = new AudioAttributes.Builder();
                break;
            case 14:
                this.target = new HashSet<>();
                break;
            // Kind 17 leaves target null; the break keeps it out of the HashMap default.
            case 17:
                break;
            // Every kind other than 9, 14 and 17 starts with an empty HashMap, which the
            // two-argument constructor does not do.
            default:
                this.target = new HashMap<>();
                break;
        }
    }
    /**
     * Stores role and target as given, with no check that the target's type fits the kind.
     */
    public MediaAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * requireNonNull makes a null info fail here rather than later in getClip2, getFlags2,
     * getSource2 or toString.
     */
    public MediaAdapter(ContentInfo info) {
        this.kind = 6;
        Objects.requireNonNull(info);
        this.target = info;
    }
    public MediaAdapter(WorkDatabase workDatabase) {
        this.kind = 16;
        this.target = workDatabase;
    }
    /**
     * Kind 28 is the role getCipher expects, since it casts target to EngineSupplier.
     */
    public MediaAdapter(EngineSupplier supplier) {
        this(28, supplier);
    }
    /**
     * For kind 21 the session callbacks return at once, except setVolumeAndApply, which finishes
     * this activity.
     */
    public MediaAdapter(SessionActivity activity) {
        this.kind = 21;
        this.target = activity;
    }
    /**
     * Kind 11 is the role notifyChanged and finishUpdate expect.
     */
    public MediaAdapter(CompositePeriod period) {
        this(11, period);
    }
    /**
     * Kind 21 ignores the call; otherwise a type 7 event is logged, the session is handed to the
     * state with a(target), and the tag is compared with the state's stored k value.
     */
    @Override
    public final void setSessionTag(BaseSession targets, String tag) {
        RemoteSession target = (RemoteSession) targets;
        switch (this.kind) {
            case 21:
                return;
            default:
                EventData request=new EventData(7, 0);
                n7_2 action= new n7_2(request);
                SessionEventLogger.log((SessionEventLogger) this.target, action);
                m7_2 sessionState = (m7_2) ((SessionEventLogger) this.target).sessionState;
                Checks.checkNotNull(sessionState);
                sessionState.a(target);
                m7_2 sessionState1 = (m7_2) ((SessionEventLogger) this.target).sessionState;
                Checks.checkNotNull(sessionState1);
                String earlierTagState = sessionState1.k;
                // Example: stored null takes the tag; stored "x" with tag "x" changes nothing;
                // stored "x" with tag "y" calls b(4) and keeps "x".
                if (earlierTagState == null) {
                    sessionState1.k = tag;
                }
                else if (!TextUtils.equals(tag, earlierTagState)) {
                    sessionState1.b(4);
                }
                return;
        }
    }
    /**
     * Logs a type 5 event carrying the volume and flushes the logger; unlike the tag and name
     * handlers it does not touch the session state.
     */
    @Override
    public final void setRouteVolume(BaseSession targets, int volume) {
        RemoteSession target = (RemoteSession) targets;
        switch (this.kind) {
            case 21:
                return;
            default:
                EventData request=new EventData(5, 0);
                request.value = volume;
                n7_2 action= new n7_2(request);
                SessionEventLogger.log((SessionEventLogger) this.target, action);
                ((SessionEventLogger) this.target).flush();
                return;
        }
    }
    /**
     * Passes the bitmap to the BitmapStore target with a fixed second argument of 3.
     */
    @Override
    public final void storeBitmap(Bitmap bit) {
        BitmapStore k=(BitmapStore)this.target;
          k.store(bit,3);
    }
    /**
     * Logs the failure as a warning through the static CastLogger, then calls b(100) on the
     * target.
     */
    @Override
    public final void onStoreFailed(Exception exception) {
        s store=(s)this.target;
             Object[] args = new Object[0];
             CastLogger logger = s.i;
             Log.w(logger.tag, logger.format("Fail to store SessionState", args), exception);
             store.b(100);
    }
    /**
     * The loader's own failure is thrown first; only if it passes is the stored LoadFailure
     * thrown, and the catch sends either through sneakyThrow so checked exceptions escape without
     * a throws clause.
     */
    @Override
    public final void checkError() {
        //抛出加载过程中记录的错误
        try {
            ((FetchTask) this.target).loader.throwIfFailed();
            LoadFailure q = ((FetchTask) this.target).failure;
            if (q != null) {
                throw q;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw only satisfies Java's rule that this
            // path must end.
            throw sneakyThrow(thrown);
        }
    }
    /**
     * getIndex and isEnabled read fields of the argument, not of this instance's target.
     */
    @Override
    public final int getIndex(Object targets) {
        ItemAttributes target = (ItemAttributes) targets;
        return target.index;
    }
    /**
     * The kind 6 accessors delegate straight to the wrapped ContentInfo.
     */
    @Override
    public final ClipData getClip2(){
        ContentInfo target=(ContentInfo) this.target;
        return target.getClip();
    }
    @Override
    public final boolean isEnabled(Object targets) {
        ItemAttributes target = (ItemAttributes) targets;
        return target.enabled;
    }
    @Override
    public final ContentInfo getContentInfo(){
       return  (ContentInfo) this.target;
    }
    /**
     * Same flow as setSessionTag but with event type 4, and it compares against the same k value,
     * so a stored tag and a new name that differ also lead to b(4).
     */
    @Override
    public final void setSessionName(BaseSession targets, String name) {
        RemoteSession target = (RemoteSession) targets;
        switch (this.kind) {
            case 21:
                return;
            default:
                EventData request=new EventData(4, 0);
                n7_2 action= new n7_2(request);
                SessionEventLogger.log((SessionEventLogger) this.target, action);
                m7_2 sessionState = (m7_2) ((SessionEventLogger) this.target).sessionState;
                Checks.checkNotNull(sessionState);
                sessionState.a(target);
                m7_2 sessionState1 = (m7_2) ((SessionEventLogger) this.target).sessionState;
                Checks.checkNotNull(sessionState1);
                String earlierNameState = sessionState1.k;
                if (earlierNameState == null) {
                    sessionState1.k = name;
                }
                else if (!TextUtils.equals(name, earlierNameState)) {
                    sessionState1.b(4);
                }
                return;
        }
    }
    @Override
    public final int getFlags2(){
        ContentInfo target=(ContentInfo) this.target;
        return target.getFlags();
    }
    /**
     * Ignores which StreamWrapper changed and reports the whole CompositePeriod target to its
     * callback.
     */
    @Override
    public final void notifyChanged(LoadSource targets) {
        StreamWrapper target = (StreamWrapper) targets;
        ((CompositePeriod) this.target).callback.notifyChanged((CompositePeriod) this.target);
    }
    @Override
    public final int getSource2(){
        ContentInfo target=(ContentInfo) this.target;
        return target.getSource();
    }
    /**
     * Logs a type 4 event, the type setSessionName also uses, and hands the session to the state
     * without reading or setting k.
     */
    @Override
    public final void setSessionFlag(BaseSession targets, boolean isAvailable) {
        RemoteSession target = (RemoteSession) targets;
        switch (this.kind) {
            case 21:
                return;
            default:
                EventData request=new EventData(4, 0);
                n7_2 action= new n7_2(request);
                SessionEventLogger.log((SessionEventLogger) this.target, action);
                m7_2 sessionState = (m7_2) ((SessionEventLogger) this.target).sessionState;
                Checks.checkNotNull(sessionState);
                sessionState.a(target);
                return;
        }
    }
    /**
     * Clears every pending handler callback, finds the entry whose settings is this token by
     * identity, and posts a HoverTask for the entry after it. A token not in the list stops after
     * the clear, so nothing is posted.
     */
    @Override
    public final void l(ResumeSettings token, MenuEntry listener) {
        ((PopupMenuController) this.target).handler.removeCallbacksAndMessages(null);


        // Linear search; index becomes -1 when it runs off the end, which an empty list does at
        // once.
        int index = 0;
        while (true) {
            if (index >= ((PopupMenuController) this.target).entries.size()) {
                index = -1;
                break;
            }
            if (token == ((PopupEntry) ((PopupMenuController) this.target).entries.get(index)).settings) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        int nextIndex = index + 1;
        // Example: with three entries, index 1 gives the entry at 2 as next, while index 2 gives
        // null since 3 is past the end.
        PopupEntry next = nextIndex < ((PopupMenuController) this.target).entries.size() ? (PopupEntry) ((PopupMenuController) this.target).entries.get(nextIndex) : null;


        // Posting with token as the handler token lets p remove this task; uptimeMillis is
        // postAtTime's clock, so the task runs 200 ms of uptime later.
        HoverTask hoverTask = new HoverTask(this,next,listener,token,0);
        ((PopupMenuController) this.target).handler.postAtTime(hoverTask, token, SystemClock.uptimeMillis() + 200L);
    }
    /**
     * Logs a type 6 event carrying the count and updates the state, without flushing.
     */
    @Override
    public final void setSessionCount(BaseSession targets, int count) {
        RemoteSession target = (RemoteSession) targets;
        switch (this.kind) {
            case 21:
                return;
            default:
                EventData request=new EventData(6, 0);
                request.value = count;
                n7_2 action= new n7_2(request);
                SessionEventLogger.log((SessionEventLogger) this.target, action);
                m7_2 sessionState = (m7_2) ((SessionEventLogger) this.target).sessionState;
                Checks.checkNotNull(sessionState);
                sessionState.a(target);
                return;
        }
    }
    /**
     * The flag is true only when the cast state's e equals 2; after the state update, the logger's
     * holder is copied onto the session.
     */
    @Override
    public final void setSessionCapability(BaseSession targets) {
        RemoteSession target = (RemoteSession) targets;
        switch (this.kind) {
            case 21:
                return;
            default:
                EventData request=new EventData(2, 0);
                request.flag= ((com.google.android.gms.internal.cast.c_2) ((SessionEventLogger) this.target).castState).e == 2;
                n7_2 action=new n7_2(request);
                SessionEventLogger.log((SessionEventLogger) this.target, action);
                m7_2 sessionState = (m7_2) ((SessionEventLogger) this.target).sessionState;
                Checks.checkNotNull(sessionState);
                sessionState.a(target);
                target.holder = (MultiTypeHolder) ((SessionEventLogger) this.target).holder;
                return;
        }
    }
    /**
     * Removes only callbacks posted with this token, such as the HoverTask from l, whereas l's
     * null removes all of them.
     */
    @Override
    public final void p(ResumeSettings token, MenuItem menuItem) {
        ((PopupMenuController) this.target).handler.removeCallbacksAndMessages(token);
    }
    public final void saveLanguage(String targets) {//记录所选语言并保存其配置
             // prepare runs before activate, and prepare also gets the language currently held in
             // languageData.
             MediaSessionImpl mediaSessionImpl=(MediaSessionImpl)this.target;
             Context context = (Context) mediaSessionImpl.context;
             PreCacheManager.get(context).prepare(context, targets, (String) ((LanguageEntry) mediaSessionImpl.languageData).language);
             PreCacheManager.get(context).activate(context, targets);
             AccountStore  appLanguageConfig  = AccountStore.get(context);

            LanguageEntry flutterLanguageData=(LanguageEntry) mediaSessionImpl.languageData;
            String jsonString="";
            JSONObject object = new JSONObject();
            try {
            // The saved JSON holds id, name, language, direction and hash from languageData, all
            // read from the same entry.
            object.put("id", (String) flutterLanguageData.id);
            object.put("name", (String) flutterLanguageData.name);
            object.put("language", (String) flutterLanguageData.language);
            object.put("direction", flutterLanguageData.direction);
            object.put("hash", (String) flutterLanguageData.hash);
            jsonString = object.toString();

            // save is inside the try block, so a JSONException skips it and nothing is stored or
            // reported. The key is the language field.
            appLanguageConfig.save((String) flutterLanguageData.language, jsonString);
            } catch (JSONException e) {
            }


    }
    /**
     * Kind 2 forwards to the window callback with feature id 0. Other kinds treat target as a
     * Toolbar: true when d0.F() is true, otherwise the f0 listener is tried, which must be a
     * MediaAdapter, and a null listener gives false.
     */
    public final boolean dispatchMenuItem(MenuItem toolbars){
        int k = this.kind;
        switch (k) {
            case 2:
                return ((MenuHost) this.target).windowCallback.onMenuItemSelected(0, toolbars);
            default:
                if (((Toolbar) this.target).d0.F()) {
                    return true;
                }
                t3_2 listener = ((Toolbar) this.target).f0;
                return listener != null && ((MediaAdapter) listener).dispatchMenuItem(toolbars);
        }
    }
    @Override
    public final void joinApp(PendingTask listener) {
        // Passes the join listener's session, the "joinApplication" label and the task to
        // RemoteSession.handleResult.
        RemoteSession.handleResult(((JoinListener) this.target).session, "joinApplication", (PendingTask) listener);
    }
    /**
     * Each call counts one pending preparation as done; only a call that leaves the count at zero
     * or below goes on to merge groups and notify.
     */
    public final void finishUpdate(){
        CompositePeriod period = (CompositePeriod) this.target;
        period.pendingCount--;
        period=(CompositePeriod) this.target;
        if (((CompositePeriod) this.target).pendingCount > 0) {
            return;
        }
        // The first pass sizes the result and the second fills it; both call assertPrepared before
        // reading a wrapper's groups.
        int totalRenderCount=0;
        StreamWrapper wrappers[] = period.wrappers;
        for (StreamWrapper wrapper : wrappers) {
            wrapper.assertPrepared();
            int n = wrapper.groups.length;


            totalRenderCount += n;
        }
        // Example: wrappers with 2 and 3 groups give 5 slots, 0 to 1 from the first wrapper and 2
        // to 4 from the second, in wrapper order.
        MediaGroup[] groupArr = new MediaGroup[totalRenderCount];
        int i=0;
        StreamWrapper wrappers2[] = ((CompositePeriod) this.target).wrappers;
        for (StreamWrapper wrapper : wrappers2) {
            wrapper.assertPrepared();
            int n = wrapper.groups.length;

            for (int groupIndex = 0; groupIndex < n; groupIndex++) {
                wrapper.assertPrepared();
                groupArr[i] = wrapper.groups.get(groupIndex);
                i++;
            }
        }
        ((CompositePeriod) this.target).groups = new MediaGroupArray(groupArr);
         period = (CompositePeriod) this.target;
         period.callback.notifyPrepared((CompositePeriod) this.target);

    }
    /**
     * Only kind 6 gets the ContentInfoCompat text; every other kind uses Object's default.
     */
    @Override
    public final String toString(){
        int k = this.kind;
        switch (k) {
            case 6:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }
    @Override
    public final void onSessionEnded(BaseSession targets) {
        RemoteSession target = (RemoteSession) targets;
    }
    /**
     * For kind 21 this finishes the activity. Other kinds log a type 9 event with the volume and
     * the cast-state flag, then flush.
     */
    @Override
    public final void setVolumeAndApply(BaseSession targets, int volume) {
        RemoteSession target = (RemoteSession) targets;
        switch (this.kind) {
            case 21:
                ((SessionActivity) this.target).finish();
                return;
            default:
                EventData request=new EventData(9, 0);
                request.value = volume;
                request.flag= ((com.google.android.gms.internal.cast.c_2) ((SessionEventLogger) this.target).castState).e == 2;
                n7_2 action=new n7_2(request);
                SessionEventLogger.log((SessionEventLogger) this.target, action);
                ((SessionEventLogger) this.target).flush();
                return;
        }
    }
    /**
     * Logs a type 8 event carrying the priority and flushes, without updating the session state.
     */
    @Override
    public final void setSessionPriority(BaseSession targets, int priority) {
        RemoteSession target = (RemoteSession) targets;
        switch (this.kind) {
            case 21:
                return;
            default:
                EventData request=new EventData(8, 0);
                request.value = priority;
                n7_2 action= new n7_2(request);
                SessionEventLogger.log((SessionEventLogger) this.target, action);
                ((SessionEventLogger) this.target).flush();
                return;
        }
    }
    /**
     * Tries the installed providers in the listed order and returns the first result the
     * EngineSupplier builds without throwing. If none is installed, or every one fails, it throws
     * GeneralSecurityException whose cause is the first failure, or null when no provider was
     * found.
     */
    @Override
    public final Object getCipher(String targets) throws GeneralSecurityException {
         ProviderPolicy annotation = ProviderPolicy.current;

        String[] factories = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};

        ArrayList providers = new ArrayList();
        // The bound 3 matches the name array; Security.getProvider returns null for a name that is
        // not installed, so that name is skipped.
        for (int i = 0; i < 3; i++) {
            Provider candidate = Security.getProvider(factories[i]);
            if (candidate != null) {
                providers.add(candidate);
            }
        }
        // Only the first exception is kept as the cause; later failures are dropped.
        Exception firstError = null;
        EngineSupplier k = (EngineSupplier)this.target;
        for (int i2 = 0; i2 < providers.size(); i2++) {
            Provider provider = (Provider) providers.get(i2);
            try {
                return k.create(targets, provider);
            } catch (Exception e) {
                if (firstError == null) {
                    firstError = e;
                }
            }
        }
         throw new GeneralSecurityException("No good Provider found.", firstError);
    }
    /**
     * The cast to T is unchecked and erased at runtime, so any Throwable is rethrown unchanged
     * while callers need no throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
