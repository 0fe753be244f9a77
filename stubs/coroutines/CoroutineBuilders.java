package coroutines;

import dispatch.DispatcherHolder;

import hc.p_2;

import java.util.concurrent.Executor;

import pc.s;

/**
 * Stand-in for kotlinx.coroutines' launch (its $default form: mask marks the defaulted arguments). The
 * block runs to its end on the given executor, or on the background one when none is given; there is
 * no real suspension.
 */
public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    public static void launch(s scope, Executor context, p_2 block, int mask) {
        (context == null ? DispatcherHolder.background : context).execute(() -> block.i(scope, null));
    }
}
