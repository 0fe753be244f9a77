/*
 * Enum of click kinds. Each pairs a numeric code with a display label, and toString returns the
 * label instead of the constant name.
 */
package app.player;

import androidx.annotation.NonNull;

public enum ClickAction {
    SEEK(3, "Seek"),
    SEARCH(2, "Search"),
    CLICK(1, "Click"),
    DEFAULT(0, "None");

    public final String label;
    public final int code;

    ClickAction(int code, String label) {
        this.label = label;
        this.code = code;
    }

    @NonNull
    @Override
    public String toString() {
        return label;
    }
}
