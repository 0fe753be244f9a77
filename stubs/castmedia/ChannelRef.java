package castmedia;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Cast SDK's parcelable channel reference: the message namespace it names. */
public final class ChannelRef implements Parcelable {
    public final String namespace;

    public ChannelRef(String namespace) {
        this.namespace = namespace;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(namespace);
    }
}
