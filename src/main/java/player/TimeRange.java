/*
 * Parcelable time span in milliseconds whose bounded flag separates an explicit range from the
 * default 0..0 range. The no-argument constructor leaves it unbounded, and the two-argument one
 * always marks it bounded. writeToParcel and the Parcel constructor must keep the order start,
 * end, flag.
 */
package player;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeRange implements Parcelable {

    public final long startMs;
    public final long endMs;
    public final boolean bounded;
    /**
     * Kind 0 makes ParcelCreator build TimeRange objects and arrays.
     */
    public static final Parcelable.Creator<TimeRange> CREATOR = new ParcelCreator(0);

    public TimeRange() {
        this.startMs = 0L;
        this.endMs = 0L;
        this.bounded = false;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.startMs);
        parcel.writeLong(this.endMs);
        parcel.writeByte((byte) (this.bounded ? 1 : 0));
    }

    public TimeRange(long start, long end) {
        this.startMs = start;
        this.endMs = end;
        this.bounded = true;
    }

    public TimeRange(Parcel parcel) {
        this.startMs = parcel.readLong();
        this.endMs = parcel.readLong();
        // The flag travels as one byte, and any nonzero byte reads back as true.
        this.bounded = parcel.readByte() != 0;
    }
}
