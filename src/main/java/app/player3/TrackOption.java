/*
 * A parcelable menu entry that pairs a MediaTrack2 with an extra bitrate and a file size, and
 * whose toString builds the label shown for it. Captions-off and auto entries use localized
 * strings from the shared PreCacheManager, with English fallbacks. Type 2 tracks use their label
 * or, without one, a kbps figure plus a size. Type 3 tracks use their label when set, and all
 * others use the track's own toString. TrackOptionCreator reads the three fields back in the order
 * writeToParcel writes them.
 */
package app.player3;

import android.os.Parcel;
import android.os.Parcelable;

import app.format.DataRateFormatter;
import app.localization.PreCacheManager;
import media.MediaTrack2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class TrackOption implements Parcelable {
   public static final TrackOptionCreator CREATOR = new TrackOptionCreator();
   public final MediaTrack2 format;
   public final int extraBitrate;
   public final long fileSize;

   public TrackOption(MediaTrack2 format, int extraBitrate, long fileSize) {
      this.format = format;
      this.extraBitrate = extraBitrate;
      this.fileSize = fileSize;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final String toString() {
      final PreCacheManager mgr;
      // the shared instance is read under the class lock
      synchronized (PreCacheManager.class) {
         mgr = PreCacheManager.instance;
      }
      MediaTrack2 track = format;
      String text;
      if (track == MediaTrack2.CAPTIONS_OFF) {
         String fallback = "Turn off Captions";
         // When no PreCacheManager instance exists yet, the English fallback is returned
         // unchanged.
         if (mgr != null) {
            fallback = mgr.getString("TURN_OFF_CAPTIONS", fallback);
         }
         Intrinsics.checkNotNull(fallback);
         return fallback;
      } else if (track == MediaTrack2.AUTO) {
         String fallback = "Auto";
         if (mgr != null) {
            fallback = mgr.getString("AUTO", fallback);
         }
         Intrinsics.checkNotNull(fallback);
         return fallback;
      } else {
         Intrinsics.checkNotNull(track);
         if (track.type == 2) {
            String label = track.label;
            if (label == null || label.length() == 0) {
               // Example: bitrate 1,000,000 plus extraBitrate 24,000 gives 1,024,000, and integer
               // division by 1024 shows "1000kbps". A fileSize of 0 leaves the size part out.
               int totalBitrate = track.bitrate + extraBitrate;
               long fileSizeBytes = fileSize;

               if (fileSizeBytes == 0L) {
                  text = String.format("%s", Arrays.copyOf(new Object[]{totalBitrate / 1024 + "kbps"}, 1));
               } else {
                  text = String.format("%s  •  %s", Arrays.copyOf(new Object[]{totalBitrate / 1024 + "kbps", DataRateFormatter.formatSize(totalBitrate, fileSizeBytes)}, 2));
               }

               Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
               return text;
            } else {
               text = track.label;
               Intrinsics.checkNotNull(text);
               return text;
            }
         } else {
            String label = track.type == 3 ? track.label : null;
            text = label;
            // A type 3 track with a null label, and any track of another type, falls back to the
            // track's own toString.
            if (text == null) {
               text = format.toString();
            }

            return String.valueOf(text);
         }
      }
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      Intrinsics.checkNotNullParameter(dest, "dest");
      dest.writeParcelable(format, 0);
      dest.writeInt(extraBitrate);
      dest.writeLong(fileSize);
   }
}
