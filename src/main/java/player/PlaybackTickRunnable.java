/*
 * Performs one of four periodic playback jobs for a PlaybackTelemetry owner, then schedules the
 * next run by posting one of the owner's task fields on its handler. Job 0 pushes playback JSON to
 * the session every 15 s. Job 1 saves progress every 5 s, but only while a player and a matching
 * download exist. Job 2 counts watched seconds every 500 ms and broadcasts the totals, and any
 * other type sends a report every 300 s. The watchedSeconds array, the two totals and lastTickTime
 * live on the owner and carry over from one tick to the next.
 */
package player;

import broadcast.LocalBroadcast;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import app.multi.MediaCache;
import app.compat.CharArrayHolder;
import app.drm.DownloadItem;
import compat.PlaybackConstants;
import app.playback.AppDatabase;
import androidx.media3.common.MediaItem;
import playback.ClippedMedia;
import app.report.Reporter;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import s1.r0_2;
import app.transport.n0_2;

public final class PlaybackTickRunnable implements Runnable {

    // selects which of the periodic tasks run() performs
    public final int taskType;
    public final PlaybackTelemetry owner;

    public PlaybackTickRunnable(PlaybackTelemetry owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        PlaybackTelemetry owner = this.owner;
        final Handler tickHandler = owner.handler;
        // Five seconds as 5000 ms; each delay below is a multiple of it except the 500 ms tick.
        final int MIN_INC = (int) TimeUnit.SECONDS.toMillis(5);

        switch (taskType) {
            case 0:
                try {
                    MediaCache session = owner.session;
                    if (session != null) {
                        session.update(owner.buildPlaybackJson());
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                } finally {
                    // Posted in finally so the loop continues even when building or updating
                    // throws; 5000 × 3 gives 15000 ms.
                    tickHandler.postDelayed(owner.progressTask, MIN_INC * 3L);
                }
                break;

            case 1:
                // If the player, the media item or the matching download is missing, nothing is
                // posted, so this loop stops until bufferTask is posted again.
                if (owner.player != null) {
                    MediaItem source = owner.mediaItem;
                    if (source != null) {
                        DownloadItem mediaItem = PlaybackConstants.findDownload(source);
                        if (mediaItem != null) {
                            r0_2 player = (r0_2) owner.player;
                            long cTime = player.I0();
                            ClippedMedia mconf = (ClippedMedia) mediaItem.media;
                            if (mconf.isDrm) {
                                // For DRM media the clip start is added, e.g. a clipStartMs of
                                // 10000 plus 2500 gives 12500.
                                cTime = mconf.clipStartMs + player.I0();
                            }
                            // write progress if viewable
                            boolean writeProgress = CharArrayHolder.isViewable(cTime, player.o());
                            AppDatabase database = owner.database;
                            if (writeProgress) {
                                // Stored as a decimal string, e.g. 12500 becomes "12500".
                                database.saveProgress(owner.mediaItem.a, String.format("%s", cTime));
                            }

                            if (mediaItem.downloaded) {
                                database.updateLicense((String) mediaItem.key, false);
                            }

                            // schedule next call
                            tickHandler.postDelayed(owner.bufferTask, MIN_INC);
                        }
                    }
                }
                break;

            case 2: // tick every 500ms
                long cTime = ((r0_2) owner.player).I0();
                // Treats the value as milliseconds and truncates, so 2999 ms gives second 2.
                int currentSec = (int) TimeUnit.MILLISECONDS.toSeconds(cTime);
                try {
                    // Only a step of exactly one second counts. Ticks at 1000, 1500 and 2000 ms
                    // give seconds 1, 1 and 2, and only the move to 2 is counted, while jumps or
                    // repeats add nothing.
                    if (currentSec == owner.lastTickTime + 1) {
                        // increment total played time
                        owner.totalPlayTime += 1;
                        int[] seconds = owner.watchedSeconds;
                        // Seconds past the end of the array still add to totalPlayTime but not to
                        // the covered count.
                        if (currentSec < seconds.length) {
                            // mark this as played - value of 0 indicates false
                            if (seconds[currentSec] == 0) {
                                seconds[currentSec] = 1;
                                // update covered time
                                owner.totalPlayCount += 1;
                            } else {
                                // Entries above 1 count repeat plays of that second.
                                seconds[currentSec]++;
                            }
                            // Second 0 is recorded but never reported to the session.
                            if (currentSec > 0) {
                                MediaCache session = owner.session;
                                if (session != null) {
                                    session.onSecondPlayed(currentSec);
                                }
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    Log.getStackTraceString(e);
                } finally {
                    // Always updated, so after a jump the next one-second step counts from the new
                    // second.
                    owner.lastTickTime = currentSec;
                }
                Intent localIntent = new Intent("action_vdo_tc_tp");
                localIntent.putExtra("vdo_total_played", owner.totalPlayTime);
                localIntent.putExtra("vdo_total_covered", owner.totalPlayCount);
                LocalBroadcast.getInstance(owner.context).sendBroadcast(localIntent);

                tickHandler.postDelayed(owner.stateTask, 500);
                break;

            default:
                try {
                    MediaCache session = owner.session;
                    if (session != null) {
                        n0_2 dataSource = owner.dataSource;
                        if (dataSource != null) {
                            Reporter.send(session, dataSource.m());
                        }
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }

                // 60 × 5000 gives 300000 ms; a JSONException from sending is swallowed, and the
                // next send is still scheduled.
                tickHandler.postDelayed(owner.keepAliveTask, 60L * MIN_INC);
        }
    }
}
