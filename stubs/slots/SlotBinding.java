package slots;

import calls.PendingCall;

/** Stand-in for a slot's binding: its call, its id, and what runs as it binds. */
public final class SlotBinding {

    public final PendingCall call;
    public final Runnable onBind;
    private final Object id;

    public SlotBinding(Object id, PendingCall call, Runnable onBind) {
        this.id = id;
        this.call = call;
        this.onBind = onBind;
    }

    public Object id() {
        return id;
    }
}
