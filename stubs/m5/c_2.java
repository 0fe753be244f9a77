package m5;

/** Stand-in for media3's Player.Events: the kinds of player events that happened together. */
public final class c_2 {
}
