/*
 * Bundles several callbacks under one class, with the int kind from construction choosing the
 * branch in apply, onDone and onRun alike. In apply, kinds turn a Bundle into a SessionRequest,
 * turn a SessionRequest back into a Bundle, or execute a PlaybackTask and return its result.
 * onDone accepts only a Void result and keeps nothing from it, and onRun asks a Callback to run or
 * finish a task. A kind that is meaningful in one method still selects some branch in the others.
 */
package app.transport;

import android.os.Bundle;

import actions.Action;
import common.Runner;
import playback.PlaybackTask;
import session.Options;
import media.SessionRequest;
import tasks.Consumer;
import tasks.Function;
import tasks.Limits;
import tasks.Mapper;
import tasks.Offsets;
import tasks.Sizes;

public final class TaskDispatcher implements Runner, Mapper, Function, Consumer, Action {
    /**
     * Shared by every method; any int is accepted, and values a method does not list reach that
     * method's default.
     */
    public final int kind;

    public TaskDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 0, 13 and up, and negatives execute a PlaybackTask; 1 and 8 to 12 read a Bundle; 2
        // to 7 write one.
        switch (this.kind) {
            case 0:
                // The argument must be a PlaybackTask, and its result is returned as is.
                return ((PlaybackTask) obj).execute();
            case 1:
                // Decodes a SessionRequest from the bundle; kinds 8 through 12 do the same.
                return SessionRequest.fromBundle((Bundle) obj);
            case 2:
                // Only kind 2 passes false to toBundle while kinds 3 to 7 pass true, so moving a
                // caller between kinds 2 and 3 changes the flag toBundle receives.
                return ((SessionRequest) obj).toBundle(false);
            case 3:
                return ((SessionRequest) obj).toBundle(true);
            case 4:
                return ((SessionRequest) obj).toBundle(true);
            case 5:
                return ((SessionRequest) obj).toBundle(true);
            case 6:
                return ((SessionRequest) obj).toBundle(true);
            case 7:
                return ((SessionRequest) obj).toBundle(true);
            case 8:
                return SessionRequest.fromBundle((Bundle) obj);
            case 9:
                return SessionRequest.fromBundle((Bundle) obj);
            case 10:
                return SessionRequest.fromBundle((Bundle) obj);
            case 11:
                return SessionRequest.fromBundle((Bundle) obj);
            case 12:
                return SessionRequest.fromBundle((Bundle) obj);
            default:
                // Same as kind 0, so a PlaybackTask argument works for kind 0 and any unlisted
                // kind.
                return ((PlaybackTask) obj).execute();
        }
    }

    @Override
    public void onDone(Object obj) {
        // Void has no instances, so each cast passes only for null; any other argument throws
        // ClassCastException before the branch returns.
        switch (this.kind) {
            case 0:
                {
                    Void v = (Void) obj;
                    return;
                }
            case 1:
                {
                    Void v = (Void) obj;
                    return;
                }
            case 2:
                {
                    Void v = (Void) obj;
                    return;
                }
            case 3:
                {
                    Void v = (Void) obj;
                    // Kinds 3 to 9 read Limits.limit, 20 to 28 read Offsets.offset, and the
                    // default reads Sizes.size; kinds 0 to 2 and 10 to 19 read nothing, and no
                    // value is kept.
                    int limit = Limits.limit;
                    return;
                }
            case 4:
                {
                    Void v = (Void) obj;
                    int limit = Limits.limit;
                    return;
                }
            case 5:
                {
                    Void v = (Void) obj;
                    int limit = Limits.limit;
                    return;
                }
            case 6:
                {
                    Void v = (Void) obj;
                    int limit = Limits.limit;
                    return;
                }
            case 7:
                {
                    Void v = (Void) obj;
                    int limit = Limits.limit;
                    return;
                }
            case 8:
                {
                    Void v = (Void) obj;
                    int limit = Limits.limit;
                    return;
                }
            case 9:
                {
                    Void v = (Void) obj;
                    int limit = Limits.limit;
                    return;
                }
            case 10:
                {
                    Void v = (Void) obj;
                    return;
                }
            case 11:
                {
                    Void v = (Void) obj;
                    return;
                }
            case 12:
                {
                    Void v = (Void) obj;
                    return;
                }
            case 13:
                {
                    Void v = (Void) obj;
                    return;
                }
            case 14:
                {
                    Void v = (Void) obj;
                    return;
                }
            case 15:
                {
                    Void v = (Void) obj;
                    return;
                }
            case 16:
                {
                    Void v = (Void) obj;
                    return;
                }
            case 17:
                {
                    Void v = (Void) obj;
                    return;
                }
            case 18:
                {
                    Void v = (Void) obj;
                    return;
                }
            case 19:
                {
                    Void v = (Void) obj;
                    return;
                }
            case 20:
                {
                    Void v = (Void) obj;
                    int offset = Offsets.offset;
                    return;
                }
            case 21:
                {
                    Void v = (Void) obj;
                    int offset = Offsets.offset;
                    return;
                }
            case 22:
                {
                    Void v = (Void) obj;
                    int offset = Offsets.offset;
                    return;
                }
            case 23:
                {
                    Void v = (Void) obj;
                    int offset = Offsets.offset;
                    return;
                }
            case 24:
                {
                    Void v = (Void) obj;
                    int offset = Offsets.offset;
                    return;
                }
            case 25:
                {
                    Void v = (Void) obj;
                    int offset = Offsets.offset;
                    return;
                }
            case 26:
                {
                    Void v = (Void) obj;
                    int offset = Offsets.offset;
                    return;
                }
            case 27:
                {
                    Void v = (Void) obj;
                    int offset = Offsets.offset;
                    return;
                }
            case 28:
                {
                    Void v = (Void) obj;
                    int offset = Offsets.offset;
                    return;
                }
            // Reached for kind 29 and above and for negative kinds.
            default:
                {
                    Void v = (Void) obj;
                    int size = Sizes.size;
                    return;
                }
        }
    }

    @Override
    public void onRun(Object obj) {
        // Kind 0 runs the task; every other kind, including the apply and onDone kinds, finishes
        // it.
        switch (this.kind) {
            case 0:
                ((Callback) obj).runTask();
                return;
            default:
                ((Callback) obj).finishTask();
                return;
        }
    }

    public TaskDispatcher(Target target, Options options, int i) {
        this.kind = i;
    }
}
