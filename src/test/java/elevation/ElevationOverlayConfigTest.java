/*
 * Checks that ElevationOverlayConfig takes its overlay flag and three colours from the theme of
 * the context it receives, and its density from the display. When the plain application theme
 * leaves the attributes unset, it falls back to false and zero.
 */
package elevation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.ivyonline.app.R;

@RunWith(RobolectricTestRunner.class)
public class ElevationOverlayConfigTest
{
    @Test
    @Config(qualifiers = "xhdpi")
    public void overlayColoursComeFromTheTheme()
    {
        Context app = RuntimeEnvironment.getApplication();
        ElevationOverlayConfig config = new ElevationOverlayConfig(new ContextThemeWrapper(app, R.style.ElevationOverlay));

        assertTrue(config.overlayEnabled);
        assertEquals(0xFFFFFFFF, config.overlayColor);
        assertEquals(0xFF6200EE, config.accentColor);
        assertEquals(0xFF121212, config.surfaceColor);
        assertEquals(2f, config.density, 0f);
    }

    @Test
    public void unsetAttributesFallBack()
    {
        // The bare application context lacks the ElevationOverlay style, so none of the read
        // attributes are set.
        ElevationOverlayConfig config = new ElevationOverlayConfig(RuntimeEnvironment.getApplication());

        assertFalse(config.overlayEnabled);
        assertEquals(0, config.overlayColor);
        assertEquals(0, config.surfaceColor);
    }
}
