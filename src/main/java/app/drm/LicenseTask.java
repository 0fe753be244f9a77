/*
 * Runs one step of a license request on a handle and reports the outcome to a ResultCallback,
 * choosing the step by kind. The three-argument constructor fixes kind at 1: that step reports the
 * handle's error and releases the handle and the holder's manager when the handle's state is 1.
 * Other kinds go through runXXX, which reports license data or a license info pair and then
 * releases the handle with the holder's event dispatcher.
 */
package app.drm;

import android.util.Pair;

import async.ResultCallback;
import util.Helpers;

public final class LicenseTask implements Runnable {
    public final k0_2 holder;
    public final SessionHandle handle;
    public final ResultCallback callback;
    // 0: license data, 1: session error, otherwise: license info pair
    public final int kind;

    public LicenseTask(SessionHandle handle, k0_2 holder, ResultCallback callback) {
        this.kind = 1;
        this.holder = holder;
        this.handle = handle;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                runXXX();
                break;

            case 1: {
                y1.h_2 session = this.holder.manager;
                n_2 token = this.holder.eventDispatcher;
                try {
                    // Whatever getError returns, null included, is passed to onSuccess.
                    LicenseException error = handle.getError();
                    // Release happens here only in state 1; in any other state the handle and
                    // session stay held after success.
                    if (handle.getState() == 1) {
                        handle.release(token);
                        session.release();
                    }
                    callback.onSuccess(error);
                } catch (Throwable t) {
                    callback.onFailure(t);
                    handle.release(token);
                    session.release();
                }
                break;
            }

            default:
                runXXX();
                break;
        }
    }

    // Delivers the result to the callback, then releases the handle.
    private void runXXX() {
        n_2 token = this.holder.eventDispatcher;
        try {
            switch (this.kind) {
                case 0:
                    callback.onSuccess(handle.getLicenseData());
                    break;
                default: {
                    Pair pair = Helpers.getLicenseInfo(handle);
                    // A null pair throws here and is reported through onFailure.
                    pair.getClass();
                    callback.onSuccess(pair);
                    break;
                }
            }
        }
        catch (Throwable t) {
            // If onFailure itself throws, the handle is released before the error propagates, so
            // no path skips the release.
            try {
                callback.onFailure(t);
            }
            catch (Throwable fu) {
                handle.release(token);
                throw fu;
            }
        }
        handle.release(token);
    }

    public LicenseTask(k0_2 holder, ResultCallback callback, SessionHandle handle, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.callback = callback;
        this.handle = handle;
    }
}
