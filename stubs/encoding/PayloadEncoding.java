package encoding;

/** Stand-in for the Play-services transport encoding name of stored event payloads. */
public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
