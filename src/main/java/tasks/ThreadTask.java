/*
 * Dispatches on kind inside run and casts target to the type each case needs, so a kind paired
 * with the wrong target throws ClassCastException. Kinds with no case do nothing. Kind 17 works
 * through the database singleton and the file system, and the other kinds through objects the
 * target already holds.
 */
package tasks;

import android.database.Cursor;

import app.download.ListenerRegistry;
import app.playback.AppDatabase;

import errors.ErrorCodes;

import java.io.File;

/**
 * Runs one of several small tasks on target, chosen by kind. Kind 17 purges the download
 * manager's offline items that were marked deleted: their files, then their rows; kinds 19 and 21
 * hand a player's reset on to a fragment's initialisation listeners; kind 23 ends picture-in-picture.
 */
public final class ThreadTask implements Runnable {
    public final int kind;
    public final Object target;

    public ThreadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10:
                // The cast meta names no stream type the receiver plays: listeners hear of the load's failure.
                new cast.vdo.ErrorDispatcher((cast.vdo.CastVdoPlayer) target,
                        new app.model.ErrorReport(ErrorCodes.messageFor(1220), 1220, -1)).run();
                return;
            case 19:
                // A reset of VdoPlayerFragment's player: its initialisation listeners hear of it.
                for (playback.PlayerListener listener : ((com.ralronia.aegis.player.VdoPlayerFragment)
                        ((playback.FragmentInitListener) target).owner).initListeners) {
                    listener.onReset();
                }
                return;
            case 21:
                // The same for the support fragment's listeners.
                for (playback.PlayerListener listener : ((com.ralronia.aegis.player.VdoPlayerSupportFragment)
                        ((playback.FragmentInitListener) target).owner).initListeners) {
                    listener.onReset();
                }
                return;
            case 23: {
                // Picture-in-picture has ended: the player goes back to its own container unless the
                // fragment is in fullscreen.
                app.player2.VdoPlayerFragment2 fragment = (app.player2.VdoPlayerFragment2) target;
                if (!fragment.fullscreen) {
                    fragment.detachFullscreenContainer();
                }
                return;
            }
            case 17: {
                // The registry serves only to supply the context for reaching the database
                // singleton.
                AppDatabase database = AppDatabase.getInstance(((ListenerRegistry) target).context);
                // Holding the database's monitor keeps other blocks synchronised on the same
                // instance waiting while rows are read and removed.
                synchronized (database) {
                    Cursor cursor = database.helper.getReadableDatabase().query("offline_vdos",
                            new String[]{"mediaId", "filePath"}, "deleted = 1", null, null, null, null);
                    try {
                        while (cursor.moveToNext()) {
                            // A null filePath skips the file step, but the row is still removed
                            // below.
                            if (cursor.getString(1) != null) {
                                deleteTree(new File(cursor.getString(1)));
                            }
                            // Each row is removed by its mediaId, so every flagged row is gone
                            // when the loop ends, whether it had files or not.
                            database.delete("offline_vdos", "mediaId = ?", new String[]{cursor.getString(0)});
                        }
                    } finally {
                        // finally closes the cursor even when a delete throws.
                        cursor.close();
                    }
                }
                return;
            }
        }
    }

    /**
     * Deletes depth first, children before their directory, because File.delete removes only an
     * empty directory; for dir/sub/b.ts the order is b.ts, sub, dir. listFiles returns null for a
     * plain file, which ends the recursion.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
