package app.player;

/** Stand-in for a media3 holder whose future's value is only waited for. */
public final class ItemHolder {
}
