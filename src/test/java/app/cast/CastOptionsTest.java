package app.cast;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.net.Uri;

import com.google.android.gms.cast.MediaMetadata;

import images.PosterImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import picker.PickHints;

@RunWith(RobolectricTestRunner.class)
public class CastOptionsTest {
    @Test
    public void imagePickerTakesFirstOrSecondPoster() {
        MediaMetadata metadata = new MediaMetadata(1);
        PickHints second = new PickHints(1, 0, 0);
        assertNull(TrackSelector.pickTrack(metadata, second));
        PosterImage first = new PosterImage(Uri.parse("https://posters.example/1.jpg"), 0, 0);
        metadata.images.add(first);
        assertSame(first, TrackSelector.pickTrack(metadata, second));
        PosterImage other = new PosterImage(Uri.parse("https://posters.example/2.jpg"), 0, 0);
        metadata.images.add(other);
        assertSame(first, TrackSelector.pickTrack(metadata, new PickHints(0, 0, 0)));
        assertSame(other, new TrackSelector().controller.pick(metadata, second));
    }
}
