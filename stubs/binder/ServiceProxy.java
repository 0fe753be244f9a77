package binder;

import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for Play services' base of a binder proxy: the remote binder and its interface descriptor. */
public class ServiceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public ServiceProxy(IBinder binder, String descriptor, int unused) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
