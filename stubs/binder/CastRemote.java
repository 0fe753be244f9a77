package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import castframework.CastStateCallback;
import castframework.CastStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the Cast context's binder proxy: transaction 4 adds the Cast state listener written into the parcel. */
public class CastRemote {
    public final List<CastStateListener> stateListeners = new CopyOnWriteArrayList<>();

    public Parcel obtainParcel() {
        return Parcel.obtain();
    }

    public void transact(Parcel parcel, int code) throws RemoteException {
        try {
            parcel.setDataPosition(0);
            IBinder binder = parcel.readInt() != 0 ? parcel.readStrongBinder() : null;
            // Every transaction code but 4 is dropped here, while the real proxy sends each one to
            // the Cast service.
            if (code == 4 && binder instanceof CastStateCallback) {
                stateListeners.add(((CastStateCallback) binder).listener);
            }
        } finally {
            parcel.recycle();
        }
    }
}
