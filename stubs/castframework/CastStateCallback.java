package castframework;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Cast SDK's binder stub that carries a CastStateListener to the Cast context. */
public class CastStateCallback extends Binder implements Parcelable {
    public final CastStateListener listener;

    public CastStateCallback(CastStateListener listener) {
        this.listener = listener;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(this);
    }
}
