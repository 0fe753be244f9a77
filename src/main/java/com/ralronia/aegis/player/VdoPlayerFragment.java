/*
 * Holds the state that a player host on the platform's fragments exposes. Listeners are kept in a
 * copy-on-write set, so they can be added or removed while the set is walked. A main-looper
 * handler is where they are told. A lifecycle flag is set once the fragment is destroyed.
 */
package com.ralronia.aegis.player;

import android.app.Fragment;
import android.os.Handler;
import android.os.Looper;

import playback.PlaybackInfo;
import playback.PlayerListener;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The player fragment for hosts on the platform's own fragments: its PlayerListeners, the handler
 * they are told on, whether an initialization is pending, and whether it is destroyed.
 */
public class VdoPlayerFragment extends Fragment implements PlaybackInfo {

    /** The fragment's lifecycle as its listeners see it. */
    public static final class Lifecycle {
        public boolean destroyed;

        public boolean isDestroyed() {
            return destroyed;
        }
    }

    public final CopyOnWriteArraySet<PlayerListener> initListeners = new CopyOnWriteArraySet<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Lifecycle lifecycle = new Lifecycle();
    public boolean initPending;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set only after super.onDestroy returns, so code that checks isDestroyed
        // during the super call still sees false.
        lifecycle.destroyed = true;
    }
}
