/*
 * Drives a PlayerSettingsSheet dialog inside a Robolectric-built MainActivity and checks both the
 * rows it draws and where a row click goes. The show helper packs the view type, the selected
 * value and the item list into the fragment arguments. It attaches a callback that appends every
 * pick to the shared picked list, then shows the sheet. Tests read rows directly from the sheet's
 * RecyclerView.
 */
package app.player3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.ivyonline.app.MainActivity;
import co.ivyonline.app.R;

@RunWith(RobolectricTestRunner.class)
public class PlayerSettingsSheetTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Each entry is one callback's {type, position, item}; JUnit builds a new test instance per
     * test method, so every test starts with an empty list.
     */
    private final List<Object[]> picked = new ArrayList<>();

    /**
     * The selected value always travels as a string, even for speed sheets, where it is matched
     * against row position.
     */
    private PlayerSettingsSheet show(int viewType, String selected, ArrayList<?> items) {
        PlayerSettingsSheet sheet = new PlayerSettingsSheet();
        Bundle args = new Bundle();
        args.putInt("view_type", viewType);
        args.putString("args", selected);
        args.putSerializable("list", items);
        sheet.setArguments(args);
        sheet.setCallback((type, position, item) -> picked.add(new Object[]{type, position, item}));
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        return sheet;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.textTitle)).getText().toString();
    }

    @Test
    public void speedRowsMarkTheSelectedSpeedAndAPickReachesTheCallback() {
        // Selected "2" is a position, not a speed, so the third row, 1.5, carries the visible
        // icon. Labels add an x and drop a zero fraction: 1.5f shows as "1.5x" and 2.0f as "2x".
        PlayerSettingsSheet sheet = show(1, "2", new ArrayList<>(Arrays.asList(0.5f, 1.0f, 1.5f, 2.0f)));
        View row = sheet.getRecyclerView().getChildAt(2);
        assertEquals("1.5x", title(row));
        assertEquals("2x", title(sheet.getRecyclerView().getChildAt(3)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.icon).getVisibility());
        // Unselected rows keep their icon INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, sheet.getRecyclerView().getChildAt(0).findViewById(R.id.icon).getVisibility());

        // One click sends type 1, position 2 and the float item itself to the callback, then both
        // dismisses the dialog and removes the fragment from the manager.
        row.performClick();

        assertEquals(Arrays.asList(1, 2, 1.5f), Arrays.asList(picked.get(0)));
        assertFalse(sheet.dialog.isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sheet"));
    }

    @Test
    public void menuRowsAreLabelledByKeyAndUnknownKeysShowNothing() {
        // View type 4 reads the items as menu keys mapped to string resources; a key with no
        // mapping, "bogus", shows the vdo_nothing text instead of failing.
        PlayerSettingsSheet sheet = show(4, "", new ArrayList<>(Arrays.asList("speed", "chapters", "bogus")));
        assertEquals(activity.getString(R.string.vdo_video_speed), title(sheet.getRecyclerView().getChildAt(0)));
        assertEquals(activity.getString(R.string.vdo_chapters), title(sheet.getRecyclerView().getChildAt(1)));
        assertEquals(activity.getString(R.string.vdo_nothing), title(sheet.getRecyclerView().getChildAt(2)));
    }
}
