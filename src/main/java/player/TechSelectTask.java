/*
 * Runs on a MetaLoader in one of two modes. Mode 1, or any non-zero value, stores the loaded
 * metadata and annotation code unless the loader was released. Mode 0 picks the stream format,
 * reports errors 1223, 3102 or 1220, or posts TaskRunnable 15 with the format.
 */
package player;

import android.util.Log;

import errors.ErrorCodes;
import media.source.TaskRunnable;
import app.variant.VariantHolder;
import app.compat.CharArrayHolder;

import org.json.JSONException;

import app.playback2.ErrorInfo;

public final class TechSelectTask implements Runnable {
	public final MetaLoader player;
	public final String json;
	public final String secondary;
	/* 0: select stream type, 1: store loaded metadata */
	public final int mode;
	
	public TechSelectTask(MetaLoader player, String json, String secondary, int mode) {
		this.mode = mode;
		this.player = player;
		this.json = json;
		this.secondary = secondary;
	}
	
	@Override
	public final void run() {
		MetaLoader player = this.player;
		String json = this.json;
		String secondary = this.secondary;
		switch (mode) {
			default: {
				// The released check matters because this task is posted to the main looper and
				// may run after the loader has been released.
				if (!player.released) player.storeMeta(json, secondary);
			} return;
			case 0: {
				// An open URL request gives OPEN_URL and offline playback gives DASH; only
				// otherwise is the JSON tech list read.
				StreamFormat streamType = CharArrayHolder.isOpenUrl(player.params) ? StreamFormat.OPEN_URL : player.loadState.isOffline() ? StreamFormat.DASH : null;
				if (streamType == null) {
					try {
						VariantHolder parser = new VariantHolder(json);
						// An empty tech list reports 1223 and stops before selectStreamType is
						// called.
						if (parser.getTech().length == 0) {
							ErrorInfo errorInfo = new ErrorInfo(-1, "EmptyTech", null, null);
							player.reportError(new PlaybackError(1223, ErrorCodes.messageFor(1223), errorInfo));
							return;
						}
						streamType = MetaLoader.selectStreamType(parser, player.params.requestedTechs, player.params.mediaId);
					} catch (JSONException e) {
						Log.getStackTraceString(e);
						if (!CharArrayHolder.isOpenUrl(player.params)) {
							String errMsg = e.getMessage();
							// A JSON error without its own message falls back to the text for
							// 3102.
							if (errMsg == null || errMsg.isEmpty()) errMsg = ErrorCodes.messageFor(3102);
							ErrorInfo errorInfo = new ErrorInfo(-1, e.getClass().getSimpleName(), null, errMsg);
							player.reportError(new PlaybackError(3102, errMsg, errorInfo));
						}
						return;
					}
				}
				// A null here means selectStreamType matched none of the requested techs, so 1220
				// is reported and no TaskRunnable is posted.
				if (streamType == null) {
					ErrorInfo errorInfo = new ErrorInfo(-1, "UnsupportedTech", null, null);
					player.reportError(new PlaybackError(1220, ErrorCodes.messageFor(1220), errorInfo));
				} else player.mainHandler.post(new TaskRunnable(player, streamType, json, secondary, 15));
			} return;
		}
	}
}
