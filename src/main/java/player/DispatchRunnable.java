/*
 * Runs one small action chosen by an int selector, using a target and an argument stored at
 * construction. run() casts target and arg to the types that the selected case expects. Each
 * caller must therefore pair the selector with matching objects, or a ClassCastException follows.
 * The cases push watermarks to a player view, forward values or exceptions to callbacks, and
 * remove downloads by media id. They also fan out a fragment's init success or error to its
 * listeners. Any selector outside 0 to 8 sends a message through the channel's api, looked up by
 * the channel's identifier.
 */
package player;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import app.playback2.MultiTaskRunnable;
import app.compat.CharArrayHolder;
import app.playback.AppDatabase;
import app.download.EventDispatcher;
import app.download.ListenerRegistry;
import app.download.OfflineLicense;
import app.download.ResultCallback;
import app.model.ErrorReport;
import playback.FragmentInitListener;
import playback.PlaybackStateListener;
import playback.Player;
import playback.PlayerHost;
import playback.PlayerListener;
import download.DbHolder;
import tasks.ThreadTask;
import watermark.Watermark;

import com.ralronia.aegis.player.VdoPlayerFragment;
import com.ralronia.aegis.player.VdoPlayerSupportFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import app.webview.RegistrationHandler;
import androidx.media3.exoplayer.offline.Download;

// runs one of several small tasks, selected by type
public final class DispatchRunnable implements Runnable {
   public final Object target;
   public final int type;
   public final Object arg;

   public DispatchRunnable(Object target, int type, Object arg) {
      this.type = type;
      this.target = target;
      this.arg = arg;
   }

   @Override
   public final void run() {
      int type = this.type;
      Object arg = this.arg;
      Object target = this.target;
      switch(type) {
      case 0: {
         VideoPlayer player = (VideoPlayer)target;
         Watermark[] watermarks = (Watermark[])arg;
         // With no host, or with a listener that is released or destroyed, the watermarks are
         // dropped and nothing else happens.
         PlayerHost host = (PlayerHost)player.hostRef.get();
         if (host != null) {
            PlaybackStateListener listener = host.listener;
            if (!listener.released && !listener.destroyed) {
               listener.playerView.setWms(watermarks);
            } else {
               char[] chars = CharArrayHolder.CHARS;
            }
         }
         return;
      }
      case 1: {
         ga.PreCacheMetaCallback call = (ga.PreCacheMetaCallback)target;
         ((tasks.SuccessListener)arg).onValue((j8.q_2)call.w);
         return;
      }
      case 2:
         ((j7.c_2)target).a((Exception)arg);
         return;
      case 3:
         ((tasks.SuccessListener)target).onValue((j8.q_2)arg);
         return;
      case 4: {
         ListenerRegistry registry = (ListenerRegistry)target;
         String[] mediaIds = (String[])arg;
         // A null or empty array logs a warning and returns before any database, handler or
         // download work.
         if (mediaIds != null && mediaIds.length != 0) {
            // The set removes duplicates and null entries, so {"a", "a", null} becomes {"a"} for
            // the database phase.
            HashSet<String> ids = new HashSet<>(Arrays.asList(mediaIds));
            ids.remove(null);
            AppDatabase database = AppDatabase.getInstance(registry.context);
            HashSet<String> removedIds = new HashSet<>();
            // If every id was null or no database instance exists, the database phase is skipped,
            // but task 17 and the download scan below still run.
            if (ids.size() != 0 && database != null) {
               Iterator<String> idIterator = ids.iterator();

               while(idIterator.hasNext()) {
                  String mediaId = idIterator.next();

                  try {
                     // Each id is handled on its own; a failed queue delete is logged, and the
                     // offline update for the same id still runs.
                     database.delete("vdo_queue", "mediaId = ?", new String[]{mediaId});
                  } catch (SQLiteException | IllegalStateException e) {
                     Log.getStackTraceString(e);
                  }

                  // mark the offline entry as deleted
                  try {
                     ContentValues values = new ContentValues();
                     values.put("deleted", Integer.valueOf(1));
                     boolean updated;
                     // The update runs while holding the database instance's monitor.
                     synchronized (database) {
                        updated = database.helper.getWritableDatabase()
                              .update("offline_vdos", values, "mediaId = ?", new String[]{mediaId}) == 1;
                     }
                     // Only an update that touches exactly one row counts, so an id with no
                     // offline row gets no removal notification.
                     if (updated) {
                        removedIds.add(mediaId);
                     }
                  } catch (SQLiteException | IllegalStateException e) {
                     Log.getStackTraceString(e);
                  }
               }
            }

            Iterator<String> removedIterator = removedIds.iterator();

            while(removedIterator.hasNext()) {
               String mediaId = removedIterator.next();
               // One MultiTaskRunnable per removed id is posted to the listener handler.
               registry.listenerHandler.post(new MultiTaskRunnable(registry, mediaId));
            }

            ThreadTask task = new ThreadTask(17, registry);
            registry.workHandler.post(task);
            DbHolder holder = registry.dbHolder;
            ConcurrentHashMap downloads = holder.getDownloads(null);
            ArrayList<OfflineLicense> licenses = new ArrayList<>();
            HashSet downloadIds = new HashSet<>();
            Iterator entryIterator = ((Set<Map.Entry>)downloads.entrySet()).iterator();

            while(entryIterator.hasNext()) {
               // Every current download is converted, not only the requested ones, so downloadIds
               // ends up holding all current media ids.
               OfflineLicense license = OfflineLicense.fromResponse((Download)((Map.Entry)entryIterator.next()).getValue());
               licenses.add(license);
               downloadIds.add(license.entity.mediaId);
            }

            CopyOnWriteArraySet listeners = holder.listeners;
            if (listeners != null) {
               Iterator listenerIterator = listeners.iterator();

               while(listenerIterator.hasNext()) {
                  ((EventDispatcher)listenerIterator.next()).reportedIds.addAll(downloadIds);
               }
            }

            Iterator<OfflineLicense> licenseIterator = licenses.iterator();

            while(licenseIterator.hasNext()) {
               OfflineLicense license = licenseIterator.next();

               // Matching uses the original array, so null entries never match, because
               // equals(null) is false.
               for(int i = 0; i < mediaIds.length; ++i) {
                  String mediaId = mediaIds[i];
                  if (license.entity.mediaId.equals(mediaId)) {
                     try {
                        // A failed removal is logged, and the remaining ids and licenses are still
                        // processed.
                        holder.removeDownload(mediaId);
                     } catch (IOException e) {
                        Log.getStackTraceString(e);
                     }
                  }
               }
            }

            return;
         }

         Log.w("VdoDownloadManager", "no args provided to remove");
         return;
      }
      case 5:
         ((ResultCallback)target).onResult((List)arg);
         return;
      case 6: {
         FragmentInitListener initListener = (FragmentInitListener)target;
         Player player = (Player)arg;
         VdoPlayerFragment fragment = (VdoPlayerFragment)initListener.owner;
         // A destroyed fragment gets no callbacks, and its listener set is left as it is.
         if (fragment.lifecycle.isDestroyed()) {
            return;
         }

         Iterator listenerIterator = fragment.initListeners.iterator();

         while(listenerIterator.hasNext()) {
            ((PlayerListener)listenerIterator.next()).onSuccess(fragment, player, false);
         }

         return;
      }
      case 7: {
         FragmentInitListener initListener = (FragmentInitListener)target;
         ErrorReport report = (ErrorReport)arg;
         VdoPlayerFragment fragment = (VdoPlayerFragment)initListener.owner;
         Iterator listenerIterator = fragment.initListeners.iterator();

         while(listenerIterator.hasNext()) {
            ((PlayerListener)listenerIterator.next()).onError(fragment, report);
         }

         CopyOnWriteArraySet initListeners = fragment.initListeners;
         // Clearing after the notification means each listener receives at most one onError from
         // this dispatch.
         initListeners.clear();
         return;
      }
      case 8: {
         FragmentInitListener initListener = (FragmentInitListener)target;
         ErrorReport report = (ErrorReport)arg;
         // Same flow as case 7, for the support fragment owner.
         VdoPlayerSupportFragment fragment = (VdoPlayerSupportFragment)initListener.owner;
         Iterator listenerIterator = fragment.initListeners.iterator();

         while(listenerIterator.hasNext()) {
            ((PlayerListener)listenerIterator.next()).onError(fragment, report);
         }

         fragment.initListeners.clear();
         return;
      }
      default: {
         RegistrationHandler channel = (RegistrationHandler)target;
         String message = (String)arg;
         j1.t_2 reply = new j1.t_2(25);
         app.webview.ChannelApi api = channel.api;
         Long identifier = api.b.f(channel);
         // Without an identifier for this channel, the message is not sent and an
         // IllegalStateException is thrown.
         if (identifier != null) {
            api.a(identifier.longValue(), message, reply);
            return;
         }

         throw new IllegalStateException("Could not find identifier for JavaScriptChannel.");
      }
      }
   }
}
