/*
 * Callback through which a query of the downloads hands back the list it produced.
 */
package download;

import java.util.List;

/** Told the list a query of the downloads produced. */
public interface ListCallback {
    void onListResult(List list);
}
