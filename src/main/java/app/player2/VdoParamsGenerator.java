package app.player2;

/** Set on the control view by the app to make new playback params. */
public interface VdoParamsGenerator {
}
