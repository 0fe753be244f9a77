/*
 * Value object pairing a Target with the Exception it failed with, compared and hashed by both
 * fields.
 */
package app.transport;

public final class FailedResult {
    public final Exception error;
    public final Target target;

    public FailedResult(Target target, Exception exc) {
        this.target = target;
        this.error = exc;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FailedResult.class != obj.getClass()) {
            return false;
        }
        FailedResult failedResult = (FailedResult) obj;
        // Unless the exception class overrides equals, Throwable compares by identity, so a match
        // needs the very same exception object.
        return this.target.equals(failedResult.target) && this.error.equals(failedResult.error);
    }

    @Override
    public final int hashCode() {
        // Neither field may be null, here or in equals.
        return this.error.hashCode() + (this.target.hashCode() * 31);
    }
}
