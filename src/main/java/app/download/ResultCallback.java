/*
 * Single-method callback that receives a list of sessions.
 */
package app.download;

import java.util.List;

public interface ResultCallback {
    void onResult(List sessions);
}
