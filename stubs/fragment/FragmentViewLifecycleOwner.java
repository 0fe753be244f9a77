package fragment;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.s;

/** Stand-in for fragment's FragmentViewLifecycleOwner: the lifecycle of a fragment's view, made on first use. */
public class FragmentViewLifecycleOwner implements s {
    public LifecycleRegistry lifecycleRegistry;

    public void initialize() {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        initialize();
        return lifecycleRegistry;
    }
}
