package app.session;

/** Stand-in for media3-session's SessionResult: a result code (0 success). */
public final class CommandResult {
    public final int resultCode;

    public CommandResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
