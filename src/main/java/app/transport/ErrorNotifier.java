/*
 * Holds a source item and an I/O error, and on each run passes that pair to the given Callback's
 * reportError.
 */
package app.transport;

import common.Runner;

import java.io.IOException;

import media.source.SourceDescriptor;
import media.source.SourceItem;

public final class ErrorNotifier implements Runner {
    public final SourceItem source;
    public final IOException error;

    public ErrorNotifier(Target target, SourceDescriptor sourceDescriptor, SourceItem sourceItem, IOException iOException, boolean z) {
        this.source = sourceItem;
        this.error = iOException;
    }

    /**
     * The argument must be a Callback, or the cast throws ClassCastException.
     */
    @Override
    public final void onRun(Object obj) {
        ((Callback) obj).reportError(this.source, this.error);
    }
}
