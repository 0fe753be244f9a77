/*
 * Robolectric tests of the Cast setup: how the image picker chooses among a metadata's posters,
 * and what the options provider hands the Cast framework. The first test grows one MediaMetadata
 * from no images to two and checks the pick at each step. The second reads the options the
 * provider builds for the application.
 */
package app.cast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.android.gms.cast.MediaMetadata;

import castframework.CastContext;
import castframework.CastOptions;

import com.ralronia.aegis.cast.internal.CustomExpandedControlsActivity;

import images.PosterImage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import picker.PickHints;

@RunWith(RobolectricTestRunner.class)
public class CastOptionsTest {
    @Test
    public void imagePickerTakesFirstOrSecondPoster() {
        MediaMetadata metadata = new MediaMetadata(1);
        PickHints second = new PickHints(1, 0, 0);
        // With no images the pick is null.
        assertNull(ImagePicker.pickImage(metadata, second));
        PosterImage first = new PosterImage(Uri.parse("https://posters.example/1.jpg"), 0, 0);
        metadata.images.add(first);
        // With one poster, hint type 1 still gives that poster, the only one there is.
        assertSame(first, ImagePicker.pickImage(metadata, second));
        PosterImage other = new PosterImage(Uri.parse("https://posters.example/2.jpg"), 0, 0);
        metadata.images.add(other);
        // With two posters, hint type 0 gives the first.
        assertSame(first, ImagePicker.pickImage(metadata, new PickHints(0, 0, 0)));
        // With two posters, hint type 1 through the picker's controller gives the second.
        assertSame(other, new ImagePicker().controller.pick(metadata, second));
    }

    @Test
    public void manifestsProviderOpensTheExpandedControlsAndPicksPosters() {
        CastOptions options = CastContext.getOptionsProvider(RuntimeEnvironment.getApplication())
                .getCastOptions(RuntimeEnvironment.getApplication());
        String expanded = CustomExpandedControlsActivity.class.getName();
        assertEquals(expanded, options.mediaOptions.expandedControllerActivityClassName);
        assertEquals(expanded, options.mediaOptions.notificationOptions.targetActivityClassName);
        // The notification actions, which must appear in this order.
        assertEquals(List.of("com.google.android.gms.cast.framework.action.SKIP_NEXT",
                "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                "com.google.android.gms.cast.framework.action.STOP_CASTING"), options.mediaOptions.notificationOptions.actions);
        // Compact indices 1 and 2 point into the actions above: TOGGLE_PLAYBACK and STOP_CASTING.
        assertArrayEquals(new int[] {1, 2}, options.mediaOptions.notificationOptions.compatActionIndices);
        assertTrue(options.launchOptions.relaunchIfRunning);
        MediaMetadata metadata = new MediaMetadata(1);
        PosterImage poster = new PosterImage(Uri.parse("https://posters.example/1.jpg"), 0, 0);
        metadata.images.add(poster);
        // Hint type 4 on a single poster still gets that poster.
        assertSame(poster, options.mediaOptions.imagePicker.pick(metadata, new PickHints(4, 0, 0)));
    }
}
