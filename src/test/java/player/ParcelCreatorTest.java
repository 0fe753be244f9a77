/*
 * Checks that the parcelable types used by the player write and read back through their CREATORs
 * without loss, compare by value, and reject bad clip windows. roundTrip is the shared path: it
 * writes a value, rewinds, reads it back and requires the reader to consume exactly what the
 * writer produced. MediaSource is first built by hand-writing its parcel layout (two strings, then
 * a parcelable Uri), so these tests also pin down that layout.
 */
package player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import media.MediaTrack2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import playback.ClippedMedia;
import playback.MediaSource;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Without the rewind, the creator would start reading at the end of the written data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // Leftover bytes mean the reader stopped early, which catches a writer and reader that
        // disagree on their fields.
        assertEquals("all bytes read", parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        // A distinct instance shows the value was rebuilt from bytes, so the equality checks that
        // follow compare contents.
        assertNotSame(value, copy);
        return copy;
    }

    private static ClippedMedia media(long start, long end, MediaSource source) {
        // A one-entry extras map, so that the map's round trip and its part in equality are
        // covered.
        HashMap<String, String> extras = new HashMap<>();
        extras.put("k", "v");
        return new ClippedMedia("asset", "otp", "info", true, "title", start, end, 800, true, false,
            true, false, 2, new String[]{"en", "hi"}, true, false, true, "thumb", extras, source,
            true, "poster", "label", "tag");
    }

    @Test
    public void eachTypeSurvivesAParcelThroughItsCreator() {
        Parcel parcel = Parcel.obtain();
        parcel.writeString("Show");
        parcel.writeString("Episode 1");
        parcel.writeParcelable(Uri.parse("https://img.example/a.png"), 0);
        parcel.setDataPosition(0);
        MediaSource source = MediaSource.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(source, roundTrip(source, MediaSource.CREATOR));

        ClippedMedia clipped = media(1000L, 5000L, source);
        ClippedMedia clippedCopy = roundTrip(clipped, ClippedMedia.CREATOR);
        assertEquals(clipped, clippedCopy);
        // Equal objects must also hash alike.
        assertEquals(clipped.hashCode(), clippedCopy.hashCode());

        TimeRange range = roundTrip(new TimeRange(30L, 90L), TimeRange.CREATOR);
        assertEquals(30L, range.startMs);
        assertEquals(90L, range.endMs);
        // The two-argument constructor marks the range bounded and the no-argument one unbounded,
        // and the flag must survive the parcel.
        assertEquals(true, range.bounded);
        assertEquals(false, roundTrip(new TimeRange(), TimeRange.CREATOR).bounded);

        // (2 << 5) | 6 is 64 + 6 = 70, an id packing two values into one int that must come back
        // whole.
        MediaTrack2 track = roundTrip(new MediaTrack2((2 << 5) | 6, 3, 96000, "en", "English"), MediaTrack2.CREATOR);
        assertArrayEquals(new Object[]{70, 3, 96000, "en", "English"},
            new Object[]{track.trackId, track.type, track.bitrate, track.language, track.label});

        // Each newArray must return an array typed to its own element class, not a plain Object[].
        assertEquals(TimeRange[].class, TimeRange.CREATOR.newArray(1).getClass());
        assertEquals(MediaTrack2[].class, MediaTrack2.CREATOR.newArray(1).getClass());
        assertEquals(ClippedMedia[].class, ClippedMedia.CREATOR.newArray(1).getClass());
        assertEquals(MediaSource[].class, MediaSource.CREATOR.newArray(1).getClass());
    }

    @Test
    public void itemsWithoutExtrasOrArtworkCompareByValue() {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(null);
        parcel.writeString(null);
        // Null strings and a null Uri are written, so MediaSource must round-trip and compare with
        // all its fields absent.
        parcel.writeParcelable(null, 0);
        parcel.setDataPosition(0);
        MediaSource bare = MediaSource.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(bare, roundTrip(bare, MediaSource.CREATOR));

        ClippedMedia noExtras = new ClippedMedia("asset", "otp", "info", true, "title", 0L, 1L, 800, true, false,
            true, false, 2, new String[]{"en", "hi"}, true, false, true, "thumb", null, bare,
            true, "poster", "label", "tag");
        assertEquals(noExtras, roundTrip(noExtras, ClippedMedia.CREATOR));
        // The only difference from media(0, 1, bare) is the extras map, so equality takes extras
        // into account and null does not equal a filled map.
        assertNotEquals(noExtras, media(0L, 1L, bare));
    }

    @Test
    public void clipMustStartAtOrAfterZeroAndEndAfterItsStart() {
        // A clip of 0 to 1 ms is the smallest window accepted.
        media(0L, 1L, null);
        // Rejected windows: a negative start, an empty window at zero, an empty window at 5000,
        // and an end before its start.
        long[][] bad = {{-1L, 5000L}, {0L, 0L}, {5000L, 5000L}, {6000L, 5000L}};
        for (long[] clip : bad) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> media(clip[0], clip[1], null));
            assertEquals("Invalid clipping data", e.getMessage());
        }
    }
}
