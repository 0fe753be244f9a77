package app.playback2;

import com.google.common.util.concurrent.AbstractFuture;

import app.session.CommandResult;

/**
 * Stand-in for media3-session's SequencedFutureManager (renamed): numbers the calls sent to one controller.
 * a = a new future with the next number (B); it keeps the result it takes if the controller goes away first.
 */
public final class z4_2 {
    /** The result of a call whose controller went away first: skipped (1). */
    public static final CommandResult RESULT_WHEN_CLOSED = new CommandResult(1);

    private int nextSequence;

    /**
     * Keeps no record of the future, unlike media3's SequencedFutureManager, which holds it by
     * number until its result is set.
     */
    public synchronized SequencedFuture a(Object resultWhenClosed) {
        return new SequencedFuture(nextSequence++, resultWhenClosed);
    }

    /** A call's future with its sequence number (B). */
    public static final class SequencedFuture extends AbstractFuture<Object> {
        public final int B;
        public final Object resultWhenClosed;

        SequencedFuture(int sequence, Object resultWhenClosed) {
            this.B = sequence;
            this.resultWhenClosed = resultWhenClosed;
        }
    }
}
