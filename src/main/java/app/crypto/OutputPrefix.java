/*
 * Three named prefix constants, each printing as its name; equals is not overridden, so
 * comparisons go by identity.
 */
package app.crypto;

public final class OutputPrefix {
    public static final OutputPrefix TINK = new OutputPrefix("TINK");
    public static final OutputPrefix CRUNCHY = new OutputPrefix("CRUNCHY");
    public static final OutputPrefix NO_PREFIX = new OutputPrefix("NO_PREFIX");

    public final String name;

    public OutputPrefix(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
