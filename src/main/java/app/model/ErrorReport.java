/*
 * Immutable value set once by its constructor. toString lists code, HTTP status and message in
 * that order, e.g. ErrorReport{4101, -1, text}.
 */
package app.model;

/**
 * An error as listeners and hosts see it: the message, the SDK's error code and the HTTP status
 * that came with it (-1 when none).
 */
public final class ErrorReport {

    public final String errorMessage;
    public final int errorCode;
    public final int httpStatusCode;

    public ErrorReport(String errorMessage, int errorCode, int httpStatusCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.httpStatusCode = httpStatusCode;
    }

    @Override
    public String toString() {
        return "ErrorReport{" + errorCode + ", " + httpStatusCode + ", " + errorMessage + "}";
    }
}
