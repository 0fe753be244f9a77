package media;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Cast SDK's NotificationOptions.Builder. */
public final class NotificationBuilder {
    /**
     * Starts with no actions and no target activity here, whereas the Cast SDK's builder starts
     * with default notification actions.
     */
    public List<String> actions = new ArrayList<>();
    public int[] compatActionIndices = new int[0];
    public String targetActivityClassName;

    public NotificationOptions build() {
        return new NotificationOptions(actions, compatActionIndices, targetActivityClassName);
    }
}
