package download;

import android.util.Log;

import f2.e0_2;

import java.io.IOException;

/**
 * Runs one of two jobs on a DbHolder, chosen by action: 0 reloads every stored download into the
 * in-memory map, and any other value calls update().
 */
public final class RefreshTask implements Runnable {

    public final int action;
    public final DbHolder manager;

    public RefreshTask(DbHolder manager, int i_) {
        this.action = i_;
        this.manager = manager;
    }

    @Override
    public final void run() {
        int action_ = this.action;
        DbHolder dbHolder_pl = this.manager;
        switch (action_) {
            case 0:
                // Reload every stored download from the index into the in-memory map.
                try {
                    e0_2 downloadIndex_w10 = dbHolder_pl.downloadIndex;
                    int[] state_w0 = new int[0];
                    f2.a_2 result_w11 = ((f2.b_2) downloadIndex_w10).f(state_w0);
                    try {
                        while (result_w11.a()) {
                            f2.d_2 download_w2 = f2.b_2.d(result_w11.u);
                            // Entries are keyed by download_w2.a.v, so a later row with the same
                            // key replaces an earlier one.
                            dbHolder_pl.downloads.put(download_w2.a.v, download_w2);
                        }
                    } catch (Throwable throwable_w12) {
                        // The cursor is closed on failure as well; a close error is added as
                        // suppressed so the original throwable is the one rethrown.
                        try {
                            result_w11.close();
                        } catch (Throwable throwable_w13) {
                            throwable_w12.addSuppressed(throwable_w13);
                        }
                        throw throwable_w12;
                    }
                    result_w11.close();
                } catch (IOException exception_w4) {
                    String str_w9 = "Failed to refresh downloads";
                    Log.w("DownloadTracker", str_w9, exception_w4);
                }
                break;
            default:
                dbHolder_pl.update();
                break;
        }
    }
}
