package app.transport;

/** Stand-in for media3's analytics PlayerId: names the player a source is prepared for. */
public final class PlayerId {
    public final String name;

    public PlayerId(String name) {
        this.name = name;
    }
}
