package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import client.ServiceClient;

import connection.ConnectionCallbacks;
import connection.OnConnectionFailedListener;

import feature.Feature;

import gmsapi.ApiBase;

/**
 * Stand-in for Play services' GmsClient: connect binds the Play services app's service named by
 * getStartServiceAction (with the request extras), and the bound binder becomes the service
 * interface.
 */
public abstract class GmsClient extends ServiceClient implements ApiBase {
    public final Context context;
    public final ConnectionCallbacks callbacks;
    public final OnConnectionFailedListener failedListener;
    private IInterface service;

    /**
     * Here looper, serviceId and clientOptions are ignored. Play services' GmsClient keeps all
     * three for its connection and its service request.
     */
    public GmsClient(Context context, Looper looper, int serviceId, ClientOptions clientOptions,
            ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        this.context = context;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    public abstract int getMinApkVersion();

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract Feature[] getRequiredFeatures();

    public abstract Bundle buildGetServiceRequestExtras();

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract boolean usesAuthenticatedService();

    public void connect() {
        Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms").putExtras(buildGetServiceRequestExtras());
        boolean bound = context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = createServiceInterface(binder);
                if (service == null) {
                    failedListener.onConnectionFailed(8);
                } else {
                    callbacks.onConnected(null);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // This stub only clears the interface. Play services' client also tells its
                // connection callbacks that the connection was suspended.
                service = null;
            }
        }, Context.BIND_AUTO_CREATE);
        if (!bound) {
            failedListener.onConnectionFailed(1);
        }
    }

    @Override
    public Object getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
