package app.channels;

/** Stand-in for the compiler's hash helper: adds a string's hash to a running hash and multiplies by the factor. */
public final class ChannelNames {
    private ChannelNames() {
    }

    public static int combineHash(String value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }
}
