package accessibility;

import android.view.View;

/** Stand-in for the accessibility view-command interface: perform returns whether it acted. */
public interface ViewCommand {
    boolean perform(View view);
}
