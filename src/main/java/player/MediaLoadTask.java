/*
 * Runs one of two jobs for a MetaLoader, chosen by mode. Mode 1, and any value other than 0, finds
 * the offline "dss.meta" and an optional annotation code. It takes them from the loader's offline
 * entry or from the offline_vdos table, then posts a TechSelectTask or an error DispatchRunnable
 * to the main looper. Mode 0 builds a VideoInfo from JSON held in mediaId and gives it to the
 * delegate's listeners and host handler.
 */
package player;

import com.google.common.base.Charsets;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.widget.DbQuery;

import video.PosterImage;
import video.VideoInfo;
import app.variant.VariantHolder;
import playback.ClippedMedia;
import playback.MediaSource;
import playback.PlaybackStateListener;
import playback.PlayerEventListener;
import app.compat.CharArrayHolder;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

import app.playback2.DispatchRunnable;

public final class MediaLoadTask implements Runnable {
	public final MetaLoader player;
	public final String mediaId;
	/* 0: publish media info to listeners, 1: load offline metadata */
	public final int mode;
	
	public MediaLoadTask(MetaLoader player, String mediaId, int mode) {
		this.mode = mode;
		this.player = player;
		this.mediaId = mediaId;
	}
	
	@Override
	public final void run() {
		MetaLoader player = this.player;
		String mediaId = this.mediaId;
		switch (mode) {
			default: {
				String dssMeta = null;
				String annotationCode = null;
				Exception exception = null;
				// Results are posted to the main looper, so the follow-up tasks run there
				// whichever thread runs this task.
				Handler handler = new Handler(Looper.getMainLooper());
				try {
					String info;
					// With no offline entry, the dlspec column for this mediaId is read; an empty
					// or missing row leaves dssMeta null.
					if (player.offlineEntry == null) {
						info = player.dbHelper.query(new DbQuery("offline_vdos", "dlspec", "mediaId = ?", new String[]{mediaId}, null, null, null));
						if (info != null && !info.isEmpty()) {
							JSONObject infoObj = new JSONObject(info);
							dssMeta = infoObj.getString("dss.meta");
						}
					} else {
						dssMeta = player.getDssMeta();
					}
					JSONObject extras = null;
					if (player.offlineEntry != null) extras = new JSONObject(new String(player.offlineEntry.a.A, Charsets.UTF_8));
					// getString throws when the entry's JSON has no annotationCode. If dssMeta was
					// already found, the task still goes ahead with a null code and the exception
					// is dropped.
					if (extras != null) annotationCode = extras.getString("annotationCode");
					else {
						info = player.dbHelper.query(new DbQuery("offline_vdos", "extras", "mediaId = ?", new String[]{mediaId}, null, null, null));
						if (!CharArrayHolder.isEmpty(info)) {
							extras = new JSONObject(info);
							if (extras.has("annotationCode")) annotationCode = extras.getString("annotationCode");
						}
					}
				} catch (Exception e) {
					Log.getStackTraceString(e);
					exception = e;
				}
				// dssMeta decides the branch: found means TechSelectTask mode 1 stores it;
				// otherwise DispatchRunnable 21 gets the caught exception, which is null when no
				// row matched.
				if (dssMeta != null) handler.post(new TechSelectTask(player, dssMeta, annotationCode, 1));
				else handler.post(new DispatchRunnable(player, 21, exception));
			} return;
			case 0: {
				PlayerDelegate delegate = player.playerHost;
				try {
					// In this mode mediaId holds the JSON handed to VariantHolder.
					VariantHolder parser = new VariantHolder(mediaId);
					HashMap metaInfo = new HashMap();
					String title = "";
					PlaybackSession session = delegate.session;
					if (session != null) {
						ClippedMedia media = session.mediaItem;
						metaInfo = media.extras;
						title = media.title;
					}
					VideoInfo mediaObj;
					// A poster is attached only when the session's media source has an artwork
					// URI; otherwise title and extras come from the session, or are empty without
					// one.
					if (session == null || session.mediaItem.source == null || session.mediaItem.source.artworkUri == null) mediaObj = parser.buildVideoInfo(title, metaInfo, (String) null, (PosterImage) null);
					else {
						MediaSource source = session.mediaItem.source;
						mediaObj = parser.buildVideoInfo(title, metaInfo, (String) null, new PosterImage(source.artworkUri.toString(), 0));
					}
					// Iterates a copy-on-write snapshot, so listeners can be added or removed
					// during the callback. The host handler's target is updated only after all
					// listeners have run.
					for (PlayerEventListener listener : (CopyOnWriteArraySet<PlayerEventListener>) delegate.listeners) listener.onVideoInfo(mediaObj);
					((PlaybackStateListener) delegate.hostHandler.target).currentMedia = mediaObj;
				} catch (JSONException e) {
					// On a JSON error no listener is called and the host's currentMedia keeps its
					// old value.
					android.util.Log.getStackTraceString(e);
				}
			} return;
		}
	}
}
