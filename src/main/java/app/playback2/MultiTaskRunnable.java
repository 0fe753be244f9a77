/*
 * Runnable that dispatches on target to one of four jobs, whose inputs sit in untyped slots plus
 * one boolean flag. Target 0 completes a connection with the flag as its result. Target 1 applies
 * a request to a playback session, readies or restarts it, optionally plays and notifies the
 * caller. Target 2 writes a crash record to the app database, and any other target tells every
 * registered listener that a license was added or deleted.
 */
package app.playback2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import callbacks.ActionDispatcher;
import connection.ConnectionRequest;
import app.playback.AppDatabase;
import app.dispatch.CommandBuilder;
import app.download.ListenerRegistry;
import app.download.OfflineLicense;
import app.download.TaskListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArraySet;

public final class MultiTaskRunnable implements Runnable {
    public final int target;
    public final Object owner;
    public final Object arg;
    public final Object value;
    /**
     * Boolean input: the connection result in 0, the play request in 1, the is_handled value in 2,
     * and add versus delete in the default branch.
     */
    public final boolean extra;

    /**
     * General constructor with target as the last argument; targets other than 0, 1 and 2 select
     * the listener broadcast.
     */
    public MultiTaskRunnable(Object object, Object object2, Object object3, boolean bl, int n) {
        this.target = n;
        this.owner = object;
        this.arg = object2;
        this.value = object3;
        this.extra = bl;
    }

    @Override
    public final void run() {
        int target = this.target;
        // The flag is converted to 1 or 0 here so branch 2 can store it as an integer column.
        int extra = this.extra ? 1 : 0;
        Object value = this.value;
        Object arg = this.arg;
        Object owner = this.owner;
        switch (target) {
            case 0:
                ((ConnectionHandler) owner).completeConnection((ClientConnection) arg, (ConnectionRequest) value, extra != 0);
                return;
            case 1:
                {
                    ActionDispatcher actionDispatcher = (ActionDispatcher) owner;
                    RequestContext requestContext = (RequestContext) arg;
                    ControllerInfo remoteCaller = (ControllerInfo) value;
                    PlaybackSession playback = ((SessionHolder) actionDispatcher.holder).session.playback;
                    PlaybackRequests.apply(playback, requestContext);
                    int state = playback.getState();
                    // Before playing, a session in state 1 is prepared and one in state 4 is
                    // seeked to the start, each only when the matching command is available; other
                    // states are left as they are.
                    if (state == 1) {
                        if (playback.isCommandAvailable(2)) {
                            playback.prepare();
                        }
                    } else if (state == 4 && playback.isCommandAvailable(4)) {
                        playback.seekToStart();
                    }
                    if (extra != 0 && playback.isCommandAvailable(1)) {
                        playback.play();
                    }
                    SessionController session = ((SessionHolder) actionDispatcher.holder).session;
                    CommandBuilder commandBuilder = new CommandBuilder(1);
                    commandBuilder.addAll(31, 2);
                    // The notification lists command 1 whenever play was requested, whether or not
                    // play actually ran.
                    if (extra != 0) {
                        commandBuilder.add(1);
                    }
                    session.notifyCommands(remoteCaller, new CommandSet(commandBuilder.build()));
                    return;
                }
            case 2:
                {
                    AppDatabase appDatabase = (AppDatabase) owner;
                    Throwable throwable = (Throwable) arg;
                    String crashData = (String) value;
                    String stackTraceString = Log.getStackTraceString(throwable);
                    ContentValues values = new ContentValues();
                    values.put("stacktrace", stackTraceString);
                    values.put("crash_data", crashData);
                    values.put("is_handled", Integer.valueOf(extra));
                    values.put("sdk_version", "1.28.9");
                    // The timestamp is the current time in UTC with a literal Z suffix, formatted
                    // with Locale.US so the digits do not vary with the device locale.
                    TimeZone timeZone = TimeZone.getTimeZone("UTC");
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                    format.setTimeZone(timeZone);
                    values.put("timestamp", format.format(new Date()));
                    // A SQLiteException from the insert is caught here and does not leave run.
                    try {
                        appDatabase.insert("crash_log", values);
                    } catch (SQLiteException sQLiteException) {
                        Log.getStackTraceString(sQLiteException);
                    }
                    return;
                }
            default:
                {
                    ListenerRegistry listenerRegistry = (ListenerRegistry) owner;
                    String key = (String) arg;
                    OfflineLicense offlineLicense = (OfflineLicense) value;
                    // The registry's listeners are iterated as a CopyOnWriteArraySet, so listeners
                    // added or removed during the loop do not disturb it.
                    for (TaskListener taskListener : (CopyOnWriteArraySet<TaskListener>) listenerRegistry.listeners) {
                        // When the flag is true, listeners get onAdded with the license. When it
                        // is false, they get onDeleted with the key only.
                        if (extra != 0) {
                            taskListener.onAdded(key, offlineLicense);
                            continue;
                        }
                        taskListener.onDeleted(key);
                    }
                    return;
                }
        }
    }

    /**
     * Builds a session request job (target 1); extra is the play flag and value the calling
     * controller, passed in a different order from the fields.
     */
    public MultiTaskRunnable(ActionDispatcher owner, RequestContext arg, boolean extra, ControllerInfo value) {
        this.target = 1;
        this.owner = owner;
        this.arg = arg;
        this.extra = extra;
        this.value = value;
    }

    /**
     * Target 3 falls to the default branch. The flag is false and the license is null, so every
     * listener receives onDeleted(key).
     */
    public MultiTaskRunnable(ListenerRegistry owner, String arg) {
        this.target = 3;
        this.owner = owner;
        this.extra = false;
        this.arg = arg;
        this.value = null;
    }
}
