/*
 * Runnable carrying one of several unrelated jobs chosen by target, with inputs held in untyped
 * slots that each branch casts back, so the constructor used decides which casts succeed. Branch 0
 * completes a connection only if its generation is still current. Branch 1 adds queue items and
 * notifies the caller, branch 2 forwards a result, branch 3 retries a queued item, and branch 4
 * waits on a download lock. Other targets report an error to a download worker's callback. The
 * retry runs a guarded database task, then processes the item when a network is connected, or
 * records the next attempt in a transaction when none is.
 */
package app.playback2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import connection.ConnectionRequest;
import download.DownloadLock;
import fetch.DownloadWorker;
import fetch.MetaCallback;
import events.QueueItem;
import app.dispatch.CommandBuilder;
import functions.IndexedTask;
import scheduling.RetryHandler;
import scheduling.RetryScheduler;
import scheduling.RetryTracker;
import store.DatabaseConfig;
import store.DatabaseController;
import sync.DatabaseGuard;
import sync.LockException;
import app.transport.QueryDispatcher;
import time.Clock;
import wrappers.SessionWrapper;

import java.util.List;

public final class DbRetryTask
implements Runnable {
    /**
     * Integer input whose meaning depends on target: a generation in branch 0, an insert index in
     * branch 1 (-1 appends), an attempt number in branch 3 and an error code in the default
     * branch.
     */
    public final int arg;
    public final Object extra;
    public final Object owner;
    public final int target;
    public final Object value;

    /**
     * Builds a retry job (target 3); extra is the Runnable that branch 3 runs in its finally block
     * whatever the outcome.
     */
    public DbRetryTask(RetryHandler owner, QueueItem value, int arg, Runnable extra) {
        this.target = 3;
        this.owner = owner;
        this.value = value;
        this.arg = arg;
        this.extra = extra;
    }

    /**
     * Reads the worker's callback and calls it while holding the worker's monitor; owner must be a
     * DownloadWorker, value a String message and extra a Throwable, and a null callback means
     * nothing is reported.
     */
    private final void notifyListener() {
        DownloadWorker downloadWorker = (DownloadWorker)this.owner;
        int code = this.arg;
        String message = (String)this.value;
        Throwable throwable = (Throwable)this.extra;
        synchronized (downloadWorker) {
            MetaCallback metaCallback = downloadWorker.callback;
            if (metaCallback != null) {
                metaCallback.onError(downloadWorker.name, code, message, throwable, downloadWorker.url, downloadWorker.payload);
            }
            return;
        }
    }

    @Override
    public final void run() {
        switch (this.target) {
            case 0: {
                ConnectionHandler connectionHandler = (ConnectionHandler)this.owner;
                ClientConnection clientConnection = (ClientConnection)this.value;
                ConnectionRequest connectionRequest = (ConnectionRequest)this.extra;
                int generation = connectionHandler.generation;
                // A task queued under an older generation does nothing; for example, arg 4 against
                // a current generation of 5 skips completion.
                if (this.arg == generation) {
                    connectionHandler.completeConnection(clientConnection, connectionRequest, connectionHandler.checkConnection(clientConnection, false));
                }
                return;
            }
            case 1: {
                SessionWrapper sessionWrapper = (SessionWrapper)this.owner;
                List list = (List)this.value;
                ControllerInfo remoteCaller = (ControllerInfo)this.extra;
                int index = this.arg;
                // -1 means append to the end; any other value is passed through as the insert
                // position.
                if (index == -1) {
                    ((SessionHolder)sessionWrapper.holder).session.playback.appendItems(list);
                } else {
                    ((SessionHolder)sessionWrapper.holder).session.playback.insertItems(index, list);
                }
                SessionController sessionController = ((SessionHolder)sessionWrapper.holder).session;
                CommandBuilder commandBuilder = new CommandBuilder(1);
                commandBuilder.add(20);
                sessionController.notifyCommands(remoteCaller, new CommandSet(commandBuilder.build()));
                return;
            }
            case 2: {
                ResultSender resultSender = (ResultSender)this.owner;
                SessionController sessionController = (SessionController)this.value;
                ControllerInfo remoteCaller = (ControllerInfo)this.extra;
                int level = SessionSettings.level;
                resultSender.send(sessionController, remoteCaller, this.arg);
                return;
            }
            case 3: {
                RetryHandler retryHandler = (RetryHandler)this.owner;
                QueueItem queueItem = (QueueItem)this.value;
                int attempt = this.arg;
                Runnable onDone = (Runnable)this.extra;
                RetryScheduler retryScheduler = retryHandler.scheduler;
                DatabaseGuard databaseGuard = retryHandler.guard;
                try {
                    DatabaseConfig databaseConfig = retryHandler.config;
                    IndexedTask indexedTask = new IndexedTask(27, databaseConfig);
                    ((DatabaseController)databaseGuard).runGuarded(indexedTask);
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager)retryHandler.context.getSystemService("connectivity"))
                            .getActiveNetworkInfo();
                    if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                        // No network: record the next attempt in a transaction, retrying while the database is locked
                        DatabaseController databaseController = (DatabaseController)databaseGuard;
                        SQLiteDatabase database = databaseController.getDatabase();
                        QueryDispatcher lockedHandler = new QueryDispatcher(12);
                        Clock clock = (Clock)databaseController.clock;
                        long start = clock.getTime();
                        while (true) {
                            try {
                                // Locked failures are retried after 50 ms sleeps; once the elapsed
                                // time passes the limit, the exception goes to lockedHandler.
                                database.beginTransaction();
                            } catch (SQLiteDatabaseLockedException e) {
                                // The limit is start plus lockTimeout in the clock's own units;
                                // for example, start 1000 and lockTimeout 200 allow retries while
                                // the clock reads under 1200.
                                if (clock.getTime() < databaseController.settings.lockTimeout + start) {
                                    SystemClock.sleep(50L);
                                    continue;
                                }
                                lockedHandler.apply(e);
                            }
                            // Being offline still counts as a failed try: attempt 2 is rescheduled
                            // as attempt 3.
                            int nextAttempt = attempt + 1;
                            try {
                                ((RetryTracker)retryScheduler).schedule(queueItem, nextAttempt, false);
                                // The transaction is marked successful only if schedule returns
                                // normally; otherwise endTransaction in the finally block rolls it
                                // back.
                                database.setTransactionSuccessful();
                            } finally {
                                database.endTransaction();
                            }
                            return;
                        }
                    }
                    retryHandler.process(queueItem, attempt);
                } catch (LockException lockException) {
                    ((RetryTracker)retryScheduler).schedule(queueItem, attempt + 1, false);
                } finally {
                    // A LockException raised anywhere in the try schedules attempt + 1 without a
                    // transaction; onDone then runs in every case, including after the offline
                    // return.
                    onDone.run();
                }
                return;
            }
            case 4: {
                // Takes and releases the DownloadLock monitor with no work inside, so this returns
                // only once no other thread holds it.
                synchronized ((DownloadLock)this.owner) {
                    return;
                }
            }
            default: {
                this.notifyListener();
                return;
            }
        }
    }

    /**
     * General constructor; note the argument order owner, arg, value, extra, with target last,
     * unlike the field order.
     */
    public DbRetryTask(Object object, int n, Object object2, Object object3, int n2) {
        this.target = n2;
        this.owner = object;
        this.arg = n;
        this.value = object2;
        this.extra = object3;
    }

    public DbRetryTask(ResultSender owner, SessionController value, ControllerInfo extra, int arg) {
        this.target = 2;
        this.owner = owner;
        this.value = value;
        this.extra = extra;
        this.arg = arg;
    }
}
