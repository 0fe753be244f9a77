package coroutines;

import dispatch.DispatcherHolder;

import kotlin.jvm.functions.Function2;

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

    public static void launch(s scope, Executor context, Function2 block, int mask) {
        (context == null ? DispatcherHolder.background : context).execute(() -> block.invoke(scope, null));
    }
}
