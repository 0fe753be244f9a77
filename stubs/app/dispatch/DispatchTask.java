package app.dispatch;

import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.playback2.CallResult;

/**
 * Stand-in for media3-session's result forwarding; kind 29 sends a finished command's result code
 * and extras to the caller's ResultReceiver, or -1 when the command failed.
 */
public final class DispatchTask implements Runnable {
    public final Future future;
    public final int kind;
    public final ResultReceiver receiver;

    public DispatchTask(Future future, int kind, ResultReceiver receiver) {
        this.future = future;
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        CallResult result;
        try {
            result = (CallResult) future.get();
        } catch (ExecutionException | InterruptedException | RuntimeException e) {
            receiver.send(-1, null);
            return;
        }
        receiver.send(result.code, (Bundle) result.value);
    }
}
