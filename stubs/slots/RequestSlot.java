package slots;

/** Stand-in for a request slot: its current binding and what runs once it is bound. */
public final class RequestSlot {

    public SlotBinding binding;
    public final Runnable onBound;

    public RequestSlot(Runnable onBound) {
        this.onBound = onBound;
    }
}
