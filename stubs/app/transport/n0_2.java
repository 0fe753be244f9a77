package app.transport;

import java.io.IOException;

import h2.z_2;
import t1.b_2;
import t1.c_2;

/** Stand-in for media3's PlaybackStatsListener: counts what the engine reports; m() gives the totals. */
public final class n0_2 implements c_2 {

    /** Stand-in for media3's PlaybackStats. */
    public static final class Stats {
        public final int droppedFrames;
        public final int errors;

        Stats(int droppedFrames, int errors) {
            this.droppedFrames = droppedFrames;
            this.errors = errors;
        }
    }

    private int droppedFrames;
    private int errors;

    @Override
    public synchronized void W0(b_2 eventTime, int count, long timeMs) {
        droppedFrames += count;
    }

    @Override
    public synchronized void O(z_2 loadData, IOException error) {
        errors++;
    }

    public synchronized Stats m() {
        return new Stats(droppedFrames, errors);
    }
}
