package viewcompat;

import kotlin.jvm.functions.Function1;

/** Stand-in for WorkManager's renamed lambda that names a constraint controller by its class. */
public final class ControllerNameFunction implements Function1<Object, CharSequence> {
    public static final ControllerNameFunction INSTANCE = new ControllerNameFunction();

    @Override
    public CharSequence invoke(Object controller) {
        return controller.getClass().getSimpleName();
    }
}
