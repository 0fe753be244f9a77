package transition;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for fragment's special-effects operation: its fragment and the effects completed so far. */
public final class TransitionImpl {
    public final ViewFragment fragment;
    public final Set<TransitionInfo> completed = new HashSet<>();

    public TransitionImpl(ViewFragment fragment) {
        this.fragment = fragment;
    }

    public void completeTransition(TransitionInfo info) {
        completed.add(info);
    }
}
