/*
 * Rebuilds a TrackOption from a parcel. It reads the track with MediaTrack2's class loader, then
 * the int extra bitrate and the long file size, in the order writeToParcel wrote them.
 */
package app.player3;

import android.os.Parcel;
import android.os.Parcelable;

import media.MediaTrack2;

import kotlin.jvm.internal.Intrinsics;

public final class TrackOptionCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      MediaTrack2 track = (MediaTrack2)parcel.readParcelable(MediaTrack2.class.getClassLoader());

      // Java evaluates arguments left to right, so readInt runs before readLong, as the parcel
      // layout needs.
      return new TrackOption(track, parcel.readInt(), parcel.readLong());
   }

   @Override
   public final Object[] newArray(int size) {
      return new TrackOption[size];
   }
}
