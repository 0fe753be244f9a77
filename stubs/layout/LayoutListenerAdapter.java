package layout;

import java.util.function.Consumer;

import display.DisplayLayout;

/** Stand-in for androidx.window's listener adapter: hands layout changes to its consumer. */
public final class LayoutListenerAdapter {

    public final Consumer<DisplayLayout> consumer;

    public LayoutListenerAdapter(Consumer<DisplayLayout> consumer) {
        this.consumer = consumer;
    }
}
