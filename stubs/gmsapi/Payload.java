package gmsapi;

import android.os.Parcel;

/** Stand-in for Play services' safe-parcelable data that a remote call writes into its parcel. */
public interface Payload {
    void writeToParcel(Parcel parcel, int flags);
}
