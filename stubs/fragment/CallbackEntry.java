package fragment;

/** Stand-in for a menu-provider entry of core's MenuHostHelper. */
public final class CallbackEntry {
    public final Callback callback;

    public CallbackEntry(Callback callback) {
        this.callback = callback;
    }

    /** Told when the menu changes. */
    public interface Callback {
        void onChanged();
    }
}
