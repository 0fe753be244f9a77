/*
 * A Runnable posted to a DownloadSession's handler; it parses the fetched meta and, on success,
 * posts the next step with the chosen stream type. It writes meta and licenseUrl under the
 * session's monitor, the same lock that release takes.
 */
package app.playback;

import app.model.ErrorReport;
import app.playback2.DispatchRunnable;
import app.variant.VariantHolder;
import errors.ErrorCodes;

import java.util.Arrays;

import org.json.JSONException;

/**
 * Kind 0 reads a download session's meta: the licence server (none for clear content) and the
 * stream type, "dash" when the meta lists it, else its first technology, which the next step
 * refuses. Meta that cannot be read fails the session with 3100.
 */
public final class SessionTask implements Runnable {
    public final DownloadSession session;
    public final int kind;

    public SessionTask(DownloadSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DownloadSession session = this.session;
        String streamType;
        try {
            VariantHolder meta = new VariantHolder(session.metaJson);
            String[] techs = meta.getTech();
            // Holding the lock for both writes means a reader that takes it sees meta and
            // licenseUrl from the same parse.
            synchronized (session) {
                session.meta = meta;
                try {
                    // A meta without a readable licence server is still accepted; only licenseUrl
                    // is left null.
                    session.licenseUrl = meta.getLicenseServer();
                } catch (JSONException e) {
                    session.licenseUrl = null;
                }
            }
            // Example: techs {"hls","dash"} gives "dash", {"hls"} gives "hls", and an empty array
            // gives null.
            streamType = Arrays.asList(techs).contains("dash") ? "dash" : techs.length > 0 ? techs[0] : null;
        } catch (Exception e) {
            session.fail(new ErrorReport(ErrorCodes.messageFor(3100), 3100, -1));
            return;
        }
        // Posted to the session's own handler, so step 19 runs on the worker thread after this
        // task has returned.
        session.handler.post(new DispatchRunnable(session, 19, streamType));
    }
}
