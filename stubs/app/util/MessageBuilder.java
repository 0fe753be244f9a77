package app.util;

/** Stand-in for the compiler's string-concatenation helper: appends two strings and builds the text. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
