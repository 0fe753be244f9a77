package app.playback2;

import android.os.RemoteException;

/** Stand-in for media3-session's task sent to a controller with a sequence number. */
public interface RemoteTask {
    void sendToClient(RemoteClient client, int seq) throws RemoteException;
}
