package insets;

import java.util.Objects;

/** Stand-in for androidx core's WindowInsetsCompat as the coordinator and sheet listeners see it: the top inset and its impl. */
public class MediaLibraryImpl {
    public final int top;
    public final InsetsInfo impl = new InsetsInfo();

    public MediaLibraryImpl(int top) {
        this.top = top;
    }

    public int getTop() {
        return top;
    }

    @Override
    public boolean equals(Object other) {
        // Compares only the top inset and the consumed flag; the library compares all the insets.
        return other instanceof MediaLibraryImpl && ((MediaLibraryImpl) other).top == top
                && ((MediaLibraryImpl) other).impl.consumed == impl.consumed;
    }

    @Override
    public int hashCode() {
        return Objects.hash(top, impl.consumed);
    }
}
