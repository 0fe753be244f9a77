/*
 * A predicate whose test depends on kind: only kind 21 filters, and every other kind lets all
 * downloads through.
 */
package subtitles;

import app.download.OfflineLicense;

import java.util.function.Predicate;

/**
 * A filter over the downloads that a registry lists; {@link #kind} selects the test. Kind 21 keeps
 * the completed downloads (status 5), the saved media that the clear-storage sheet counts.
 */
public final class IndexedAction implements Predicate<Object> {
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object download) {
        switch (this.kind) {
            case 21:
                // The cast throws ClassCastException for anything but an OfflineLicense, so kind
                // 21 suits only lists of those.
                return ((OfflineLicense) download).status == 5;
            default:
                return true;
        }
    }
}
