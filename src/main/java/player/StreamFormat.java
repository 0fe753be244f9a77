/*
 * Five stream formats, each paired with a fixed string label such as "url".
 */
package player;

public enum StreamFormat {
    DASH("dash"),
    HLSE("hlse"),
    H6("h6"),
    LIVE01("live-01"),
    OPEN_URL("url");

    public final String label;

    StreamFormat(String label) {
        this.label = label;
    }
}
