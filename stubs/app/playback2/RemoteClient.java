/*
 * Sends results, lists and items to a controller.
 */
package app.playback2;

import android.os.Bundle;
import android.os.RemoteException;

import media.ParcelableList;

/** Stand-in for media3-session's controller binder as the session calls it (results and items). */
public interface RemoteClient {
    void sendBundle(int sessionId, int seq, Bundle bundle, boolean flag) throws RemoteException;

    void sendList(int sessionId, int seq, ParcelableList list, boolean flag) throws RemoteException;

    void sendItem(int sessionId, int seq, Bundle item, boolean flag) throws RemoteException;
}
