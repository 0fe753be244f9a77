package app.player2;

/** Told when the player fragment enters or leaves fullscreen. */
public interface AdvItemClickListener {
    void onFullscreenChanged(boolean fullscreen);
}
