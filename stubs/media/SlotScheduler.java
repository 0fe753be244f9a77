package media;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import slots.RequestSlot;

/** Stand-in for a slot scheduler: waiting and running slots, bindings by id; dispatch runs a slot's binding. */
public final class SlotScheduler {

    public final Set<RequestSlot> waiting = new HashSet<>();
    public final Set<RequestSlot> running = new HashSet<>();
    public final Map<Object, RequestSlot> byId = new HashMap<>();

    public synchronized void dispatch(RequestSlot slot) {
        if (slot.binding != null && slot.binding.id() != null) {
            byId.put(slot.binding.id(), slot);
        }
    }
}
