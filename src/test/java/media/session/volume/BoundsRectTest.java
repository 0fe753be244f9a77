/*
 * Lays out plain Views at chosen edges and checks which axes a BoundsRect, read through a
 * SessionBridge on that view, reports as wide.
 */
package media.session.volume;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.session.SessionBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bounds read from a view answer for its height (axis 1) and its width (other axes). */
@RunWith(RobolectricTestRunner.class)
public class BoundsRectTest {

    /**
     * The all-zero starting bounds are overwritten by readBounds from the edges the layout call
     * gives the view.
     */
    private static BoundsRect read(int left, int top, int right, int bottom) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(left, top, right, bottom);
        BoundsRect bounds = new BoundsRect(0, 0, 0, 0);
        bounds.readBounds(new SessionBridge(view));
        return bounds;
    }

    @Test
    public void tallViewIsWideOnlyAlongItsHeightAndFlatViewOnlyAlongItsWidth() {
        // Left 10, right 11, top 20, bottom 120 gives a view 1 wide and 100 tall; the flat case
        // below is the mirror, 100 wide and 1 tall.
        BoundsRect tall = read(10, 20, 11, 120);
        assertTrue(tall.isWideAtAxis(1));
        assertFalse(tall.isWideAtAxis(0));

        BoundsRect flat = read(0, 50, 100, 51);
        assertFalse(flat.isWideAtAxis(1));
        assertTrue(flat.isWideAtAxis(0));
    }
}
