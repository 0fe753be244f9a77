/*
 * Declares the binder callback interface through which a session sends commands, errors, events,
 * results, player state, queue changes, stop and disconnect notices, player info, library results
 * and connection results to a controller. Every method takes an int first argument and may throw
 * RemoteException when the remote side cannot be reached.
 */
package app.playback2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IControllerListener extends IInterface {

    void sendCustomCommand(int arg1, String string, int arg2, Bundle bundle) throws RemoteException;

    void sendError(int arg1, Bundle bundle) throws RemoteException;

    void sendSessionEvent(int arg1, Bundle bundle) throws RemoteException;

    void sendSessionResult(int arg1, Bundle bundle, Bundle bundle2) throws RemoteException;

    void sendRequestResult(int arg1, Bundle bundle, boolean arg2) throws RemoteException;

    void sendPlayerState(int arg1, Bundle bundle) throws RemoteException;

    void sendQueueChanged(int arg1, List list) throws RemoteException;

    void sendStop(int arg1) throws RemoteException;

    void sendDisconnected(int arg1) throws RemoteException;

    void sendPlayerInfo(int arg1, Bundle bundle) throws RemoteException;

    void sendLibraryResult(int arg1, Bundle bundle) throws RemoteException;

    void onConnected(int seq, Bundle connectionResult) throws RemoteException;

    /**
     * Forwards to sendDisconnected with the same sequence number, so implementations need to
     * implement only sendDisconnected.
     */
    default void onDisconnected(int seq) throws RemoteException {
        sendDisconnected(seq);
    }
}
