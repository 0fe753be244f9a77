/*
 * One call sent to a session.
 */
package app.playback2;

import android.os.RemoteException;

/** Stand-in for media3-session's remote session task: one call sent to the session with a sequence number. */
public interface HeaderMap {
    void sendTo(RemoteSession session, int seq) throws RemoteException;
}
