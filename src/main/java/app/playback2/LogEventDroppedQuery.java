/*
 * Implements three unrelated callbacks over four untyped fields whose meaning depends on how the
 * object was built. apply expects a ControllerInfo, a library connection, a song name and query
 * params, and turns a session lookup into a call result. call expects an event store, a counts map
 * and a registry together with the fixed SQL, and reads dropped-event counts. perform expects a
 * command handler, a request, a Bundle and a ResultReceiver, and dispatches a session command.
 * Using a method with the wrong construction fails with ClassCastException.
 */
package app.playback2;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.dispatch.DispatchTask;
import app.transport.ControllerTask;
import async.CoroutineBuilders;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import controllers.ControllerRegistry;
import encoding.PayloadEncoding;
import eventstore.LocalEventStore;
import eventstore.StoreFunction;
import media.PlaybackItem;
import metrics.DroppedEventMetrics;

public final class LogEventDroppedQuery
        implements AsyncFunction, ControllerAction, StoreFunction {

    public final Object store;
    public final Object counts;
    public final Object query;
    public final Object listener;

    @Override
    public final ListenableFuture apply(Object input) {
        ControllerInfo controllerInfo = (ControllerInfo) store;
        ClientConnection connection = (LibraryClientConnection) counts;
        String songName = (String) query;
        QueryParams params = (QueryParams) listener;
        CallResult sessionResult = (CallResult) input;
        Object item;
        Boolean playable;
        CallResult result;
        // Success requires code 0, a non-null value and an isPlayable Boolean that is present and
        // true; a missing Boolean counts as not playable.
        if (sessionResult.code == 0 && (item = sessionResult.value) != null
                && (playable = ((PlaybackItem) item).metadata.isPlayable) != null && playable) {
            // Controllers with uid 0 skip the library task but still get a success result.
            if (controllerInfo.uid != 0) {
                connection.getClass();
                if (TextUtils.isEmpty(songName)) {
                    throw new IllegalArgumentException();
                }
                MediaLibraryImpl mediaLibrarySession = connection.session;
                // The task runs unless redirection is enabled, the controller is redirected and no
                // redirect target exists; with a non-null target, the task runs for the target
                // instead of the original controller.
                if (!mediaLibrarySession.redirectEnabled || !mediaLibrarySession.isRedirected(controllerInfo)
                        || (controllerInfo = mediaLibrarySession.redirectTarget()) != null) {
                    mediaLibrarySession.runFor(controllerInfo, new ControllerTask(mediaLibrarySession, songName, params));
                }
            }
            result = new CallResult(0, SystemClock.elapsedRealtime(),
                    null, null, null, 1);
        } else {
            int code = sessionResult.code;
            // A code of 0 that reaches this branch means the item was missing or not playable and
            // becomes -3; for example, code 0 with isPlayable false gives ofError(-3). Non-zero
            // codes are passed through unchanged.
            result = CallResult.ofError(code == 0 ? -3 : code);
        }
        // The result is already known, so it is wrapped in an already-completed future.
        return CoroutineBuilders.immediate(result);
    }

    @Override
    public final Object call(Object input) {
        LocalEventStore eventStore = (LocalEventStore) store;
        String sql = (String) query;
        Map droppedCounts = (Map) counts;
        ControllerRegistry builder = (ControllerRegistry) listener;
        SQLiteDatabase database = (SQLiteDatabase) input;
        PayloadEncoding encoding = LocalEventStore.ENCODING;
        eventStore.getClass();
        // The query runs with no selection arguments, and rows are read by a DispatchFunction with
        // code 11 over the same store, counts map and registry; the result is cast to
        // DroppedEventMetrics.
        return (DroppedEventMetrics) LocalEventStore.readCursor(database.rawQuery(sql, new String[0]),
                new DispatchFunction(eventStore, droppedCounts, builder, 11));
    }

    @Override
    public final void perform(ControllerInfo controllerInfo) {
        SessionCommandHandler sessionLock = (SessionCommandHandler) store;
        MediaRequest command = (MediaRequest) counts;
        Bundle textIds = (Bundle) query;
        ResultReceiver resultReceiver = (ResultReceiver) listener;
        // A null Bundle is replaced with Bundle.EMPTY before dispatch.
        if (textIds == null) {
            int handlerVersion = SessionCommandHandler.version;
            sessionLock.getClass();
            textIds = Bundle.EMPTY;
        }

        ListenableFuture result = sessionLock.session.dispatchCommand(textIds, controllerInfo, command);
        if (resultReceiver != null) {
            // The direct executor runs the DispatchTask (code 29) on whichever thread completes
            // the future; without a ResultReceiver no one is told of the outcome.
            result.addListener(new DispatchTask(result, 29, resultReceiver), MoreExecutors.directExecutor());
        }
    }

    public LogEventDroppedQuery(LocalEventStore eventStore, HashMap droppedCounts, ControllerRegistry builder) {
        store = eventStore;
        // call() reads query as the SQL string, so call() works only on instances built with this
        // constructor.
        query = "SELECT log_source, reason, events_dropped_count FROM log_event_dropped";
        counts = droppedCounts;
        listener = builder;
    }

    public LogEventDroppedQuery(Object store, Object counts, Object query, Object listener) {
        this.store = store;
        this.counts = counts;
        this.query = query;
        this.listener = listener;
    }
}
