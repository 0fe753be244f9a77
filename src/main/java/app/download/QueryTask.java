/*
 * Runnable that reads stored download sessions and posts the resulting list to a handler. The args
 * pair must hold a String[] first and an int[] second, or the casts fail. Task 0 queries the
 * AppDatabase with them and falls back to an empty list on SQLiteException or
 * IllegalStateException. It then appends the DbHolder's downloads, fetched with the flag false.
 * Any other task id asks the DbHolder only, with the flag true, and posts a copy of that list.
 * Either way the list is wrapped in a DispatchRunnable with code 5 together with the
 * ResultCallback. The runnable is posted to the given handler, so the callback runs on that
 * handler's thread.
 */
package app.download;

import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.util.Log;

import app.playback.AppDatabase;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

public final class QueryTask implements Runnable {
    public final int taskId;  // 0 also reads stored entries from the database
    public final ListenerRegistry owner;
    public final Pair args;
    public final ResultCallback listener;

    public final Handler handler;

    public QueryTask(
            final ListenerRegistry owner,
            final Pair args,
            final Handler handler,
            final ResultCallback listener,
            int taskId
    ) {
        this.taskId = taskId;
        this.owner = owner;
        this.args = args;

        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ListenerRegistry owner = this.owner;
        switch (taskId) {
            case 0: {
                // The AppDatabase is looked up through the owner's context on each run.
                AppDatabase cacheDatabase = AppDatabase.getInstance(owner.context);
                List sessions;
                try {
                    sessions = cacheDatabase.query(
                            (String[]) this.args.getFirst(),
                            (int[]) this.args.getSecond()
                    );
                } catch (SQLiteException | IllegalStateException e) {
                    Log.getStackTraceString(e);
                    sessions = new ArrayList<>();
                }

                // The DbHolder's downloads are appended to whatever the database query returned,
                // so a failed query still yields the DbHolder's results.
                sessions.addAll(
                        owner.dbHolder.getDownloads(
                                (String[]) this.args.getFirst(),
                                (int[]) this.args.getSecond(), false));
                this.handler.post(
                        new player.DispatchRunnable(
                                this.listener,
                                5,
                                sessions
                        )
                );
                return;
            }
            default: {
                // Throws NullPointerException at once if no owner was given.
                owner.getClass();

                ArrayList sessions;
                sessions = owner.dbHolder.getDownloads(
                        (String[]) args.getFirst(),
                        (int[]) args.getSecond(),
                        true);

                // The posted list is a new ArrayList, separate from the one the DbHolder returned.
                ArrayList newList = new ArrayList(sessions);
                this.handler.post(
                        new player.DispatchRunnable(
                                this.listener,
                                5,
                                newList
                        )
                );
                return;
            }
        }
    }
}
