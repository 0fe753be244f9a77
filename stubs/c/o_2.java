package c;

import android.os.Parcel;

/** Stand-in for core's renamed ParcelCompat.readParcelable. */
public final class o_2 {
    private o_2() {
    }

    public static Object m(Parcel parcel, ClassLoader loader) {
        return parcel.readParcelable(loader);
    }
}
