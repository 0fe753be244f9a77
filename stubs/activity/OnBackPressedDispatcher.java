package activity;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.m_2;
import androidx.lifecycle.s;

import java.util.ArrayList;

/** Stand-in for activity's OnBackPressedDispatcher: a back press goes to the last enabled callback. */
public class OnBackPressedDispatcher {
    public final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();

    /** Adds the callback for as long as the owner lives; destroying the owner cancels it. */
    public void addCallback(s owner, OnBackPressedCallback callback) {
        if (owner.getLifecycle().c == m_2.DESTROYED) {
            return;
        }
        // The callback takes back presses at once, whatever the owner's state, unlike activity's
        // dispatcher, which counts it only while the owner is started.
        callbacks.add(callback);
        Cancellable removal = () -> callbacks.remove(callback);
        callback.cancellables.add(removal);
        owner.getLifecycle().a(new LifecycleRegistry.Observer() {
            @Override
            public void onStateChanged(Object source, m_2 state) {
                if (state == m_2.DESTROYED) {
                    removal.cancel();
                }
            }
        });
    }

    /** Whether an enabled callback took the back press. */
    public boolean dispatch() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return true;
            }
        }
        return false;
    }
}
