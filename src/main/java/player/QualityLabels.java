/*
 * An immutable reference to a separator and a raw list of label parts; the list is stored as
 * passed, not copied.
 */
package player;

import java.util.ArrayList;

/**
 * How quality tracks are labelled: the parts to show (e.g. "GB_PER_HOUR", "ROUNDED_kbps") and
 * the separator around them.
 */
public final class QualityLabels {

    public final String separator;
    public final ArrayList labels;

    public QualityLabels(String separator, ArrayList labels) {
        this.separator = separator;
        this.labels = labels;
    }
}
