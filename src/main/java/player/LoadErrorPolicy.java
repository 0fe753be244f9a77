package player;

import java.io.IOException;

import loader.LoadFailure;

public final class LoadErrorPolicy extends ea.d0_2 {
    /**
     * Non-retriable key request failures return this fixed value in place of the superclass
     * result. Every other failure is left to the superclass.
     */
    @Override
    public final long a(LoadFailure loadErrorInfo) {
        IOException exception = (IOException) loadErrorInfo.error;
        // Key request failures that are not retriable are never retried.
        if (exception instanceof KeyRequestException && !((KeyRequestException) exception).retriable) {
            return -9223372036854775807L;
        }

        return super.a(loadErrorInfo);
    }


}
