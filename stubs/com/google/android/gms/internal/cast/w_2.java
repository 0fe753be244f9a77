package com.google.android.gms.internal.cast;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Cast SDK's renamed parcel helper: d writes an optional parcelable behind a presence flag. */
public final class w_2 {
    private w_2() {
    }

    public static void d(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
