/*
 * Sends session data to a remote client, or applies a single request to a local session, depending
 * on which interface method is called. sendToClient picks by target: 0 sends a result bundle, 1
 * converts a list into a ParcelableList, and any other value sends a request bundle. Each send is
 * tagged with the bridge's session id, the given int and the flag.
 */
package app.playback2;

import android.os.Bundle;
import android.os.RemoteException;

import callbacks.ActionDispatcher;
import collect.ParamConverter;
import com.google.common.util.concurrent.MoreExecutors;
import async.CoroutineBuilders;
import media.ParcelableList;
import media.ResultBundleSource;
import media.SessionRequest;
import app.transport.TaskDispatcher;

import java.util.List;

public final class ReplyDispatcher
implements RemoteTask,
SessionOperation {
    public final boolean arg;
    public final Object extra;
    public final Object owner;
    public final int target;

    public ReplyDispatcher(Object object, Object object2, boolean bl, int n) {
        this.target = n;
        this.owner = object;
        this.extra = object2;
        this.arg = bl;
    }

    @Override
    public final void sendToClient(RemoteClient remoteClient, int n) throws RemoteException {
        int target = this.target;
        boolean arg = this.arg;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (target) {
            case 0: {
                SessionBridge sessionBridge = (SessionBridge)owner;
                ResultBundleSource resultBundleSource = (ResultBundleSource)extra;
                Bundle bundle = resultBundleSource.toBundle();
                remoteClient.sendBundle(sessionBridge.sessionId, n, bundle, arg);
                return;
            }
            case 1: {
                SessionBridge sessionBridge = (SessionBridge)owner;
                List list = (List)extra;
                // The list goes through CoroutineBuilders.transform with TaskDispatcher(4) before
                // being wrapped for sending.
                ParcelableList parcelableList = new ParcelableList(CoroutineBuilders.transform(new TaskDispatcher(4), list));
                remoteClient.sendList(sessionBridge.sessionId, n, parcelableList, arg);
                return;
            }
            default: {
                SessionBridge sessionBridge = (SessionBridge)owner;
                SessionRequest sessionRequest = (SessionRequest)extra;
                Bundle bundle = sessionRequest.toBundle(true);
                remoteClient.sendItem(sessionBridge.sessionId, n, bundle, arg);
                return;
            }
        }
    }

    @Override
    public final void applyToSession(ControllerInfo controllerInfo) {
        SessionHolder sessionHolder = (SessionHolder)this.owner;
        SessionRequest sessionRequest = (SessionRequest)this.extra;
        CoroutineBuilders.addCallback(sessionHolder.session.setItems(controllerInfo, ParamConverter.listOf(sessionRequest), -1, -9223372036854775807L), new ActionDispatcher(sessionHolder, controllerInfo, arg), MoreExecutors.directExecutor());
    }
}
