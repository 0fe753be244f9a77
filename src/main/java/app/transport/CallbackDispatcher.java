/*
 * Forwards one lifecycle call to a Callback, chosen by the kind fixed at construction: 0 begin, 1
 * end, 2 pause, 3 resume, 4 stop, anything else release.
 */
package app.transport;

import common.Runner;

public final class CallbackDispatcher implements Runner {
    public final int kind;

    public CallbackDispatcher(int i, Target target) {
        this.kind = i;
    }

    @Override
    public final void onRun(Object obj) {
        switch (this.kind) {
            case 0:
                ((Callback) obj).begin();
                return;
            case 1:
                ((Callback) obj).end();
                return;
            case 2:
                ((Callback) obj).pause();
                return;
            case 3:
                ((Callback) obj).resume();
                return;
            case 4:
                ((Callback) obj).stop();
                return;
            // Every kind outside 0 to 4, negative ones included, lands here and releases.
            default:
                ((Callback) obj).release();
                return;
        }
    }
}
