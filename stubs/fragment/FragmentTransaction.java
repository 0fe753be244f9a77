package fragment;

import java.util.ArrayList;

/** Stand-in for fragment's FragmentTransaction: adds and removals done together when committed. */
public class FragmentTransaction {
    public final FragmentManager manager;
    public final ArrayList<Runnable> ops = new ArrayList<>();

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerId, Fragment fragment, String tag) {
        ops.add(() -> manager.add(fragment, containerId, tag));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(() -> manager.remove(fragment));
        return this;
    }

    /**
     * Runs the queued operations with no state checks, unlike the library, which throws once the
     * manager's state is saved.
     */
    public void commitNow() {
        for (Runnable op : ops) {
            op.run();
        }
        ops.clear();
    }
}
