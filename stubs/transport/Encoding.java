package transport;

/** Stand-in for the transport runtime's Encoding: its name. */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
