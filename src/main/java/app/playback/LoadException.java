package app.playback;

import app.util.MessageBuilder;

public final class LoadException extends Exception {

    public final int type;

    public final int code;

    public final String detail;

    /** The failure's own message (the detail), as reports show it. */
    public final String message;

    /* Constructor - super forms exception message from other params */
    public LoadException(int type, int code, String detail, Exception parent) {
        // The builder already holds "[type, code, ", and detail and "]" go to
        // MessageBuilder.concat. Parent becomes the cause.
        super(MessageBuilder.concat(new StringBuilder("[").append(type).append(", ").append(code).append(", "), detail, "]"), parent);
        this.type = type;
        this.code = code;
        this.detail = detail;
        this.message = detail;
    }
}
