package app.engine;

import j1.z0_2;

/** Stand-in for media3's SimpleBasePlayer: its current state, with the commands it offers. */
public final class PlayerCore {
    public State state;

    public PlayerCore(State state) {
        this.state = state;
    }

    /** media3's SimpleBasePlayer.State. */
    public static final class State {
        public final z0_2 commands;

        public State(z0_2 commands) {
            this.commands = commands;
        }
    }
}
