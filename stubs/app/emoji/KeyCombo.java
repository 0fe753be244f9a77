package app.emoji;

/** Stand-in for a key shortcut that a key dispatcher replays: its key code and meta state. */
public final class KeyCombo {
    public final int keyCode;
    public final int metaState;

    public KeyCombo(int keyCode, int metaState) {
        this.keyCode = keyCode;
        this.metaState = metaState;
    }
}
