package f2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import j1.o1_2;

import media.source.TrackGroupArray;

/**
 * Stand-in for media3's DownloadHelper.MediaPreparer: on its own thread (A: message 0 prepares,
 * 4 releases) it reads the helper's manifest into one period (C) and hands the result back to the
 * helper; D is set once it is released.
 */
public final class i_2 implements Handler.Callback {
    public final j_2 helper;
    public final HandlerThread thread;
    public final Handler A;
    public Period[] C;
    public boolean D;

    public i_2(j_2 helper) {
        this.helper = helper;
        this.thread = new HandlerThread("ExoPlayer:DownloadHelper");
        this.thread.start();
        this.A = new Handler(thread.getLooper(), this);
        this.A.sendEmptyMessage(0);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 0) {
            try {
                TrackGroupArray groups = new TrackGroupArray(s1.r0_2.readTrackGroups(helper.a));
                // There is always exactly one period, at index 0. media3 prepares one media period
                // for each period of the timeline, so multi-period media have several.
                C = new Period[]{new Period(0, groups)};
                helper.onMediaPrepared(new TrackGroupArray[]{groups});
            } catch (IOException e) {
                helper.onMediaPreparationFailed(e);
            }
            return true;
        }
        if (message.what == 4) {
            // Only the thread quits here; media3 also releases its media periods and its media
            // source.
            thread.quit();
            return true;
        }
        return false;
    }

    /** One period of the media: g gives the stream keys of the selected tracks (media3's MediaPeriod.getStreamKeys). */
    public static final class Period {
        public final int index;
        public final TrackGroupArray groups;

        public Period(int index, TrackGroupArray groups) {
            this.index = index;
            this.groups = groups;
        }

        public List<StreamKey> g(List selections) {
            List<StreamKey> keys = new ArrayList<>();
            for (Object selection : selections) {
                int group = groups.indexOf(((o1_2) selection).a);
                for (int track : ((o1_2) selection).b) {
                    keys.add(new StreamKey(index, group, track));
                }
            }
            return keys;
        }
    }

    /** media3's StreamKey: a track by period, group and index in the group. */
    public static final class StreamKey {
        public final int periodIndex;
        public final int groupIndex;
        public final int streamIndex;

        public StreamKey(int periodIndex, int groupIndex, int streamIndex) {
            this.periodIndex = periodIndex;
            this.groupIndex = groupIndex;
            this.streamIndex = streamIndex;
        }
    }
}
