/*
 * Builds a PlayerSettingsSheet with its arguments already set, so the sheet can read them when the
 * fragment system creates or recreates it.
 */
package support;

import android.os.Bundle;

import java.util.ArrayList;

import app.player3.PlayerSettingsSheet;

/**
 * Makes the settings sheet of a view type. The sheet reads its rows from "list", the view type from
 * "view_type" and the selected value (as text) from "args".
 */
public final class SheetFactory {
    private SheetFactory() {
    }

    public static PlayerSettingsSheet create(int viewType, String selected, ArrayList items) {
        Bundle arguments = new Bundle();
        arguments.putInt("view_type", viewType);
        arguments.putString("args", selected);
        // ArrayList is Serializable, but the rows must be serialisable too when the arguments
        // bundle is saved with the fragment's state.
        arguments.putSerializable("list", items);
        PlayerSettingsSheet sheet = new PlayerSettingsSheet();
        // Arguments go on before the sheet is shown; setArguments on an added fragment whose state
        // was already saved throws.
        sheet.setArguments(arguments);
        return sheet;
    }
}
