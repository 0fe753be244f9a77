package support;

import java.util.HashMap;

import fragment.Fragment;

/** Stand-in for fragment's FragmentStore: the active fragments by their who. */
public class MediaSessionImpl {
    public final HashMap<String, Fragment> active = new HashMap<>();

    public Fragment findActiveFragment(String who) {
        return active.get(who);
    }

    public Fragment findByWho(String who) {
        return findActiveFragment(who);
    }

    /**
     * This looks only in the top-level map. FragmentStore's findFragmentByWho also searches each
     * active fragment's child fragments.
     */
    public Fragment findFragmentByWho(String who) {
        return findActiveFragment(who);
    }
}
