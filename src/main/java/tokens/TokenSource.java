/*
 * A contract with two calls: read the current token, and receive an update event.
 */
package tokens;

import events.UpdateEvent;

/** A holder of a token that can be told of updates. */
public interface TokenSource {
    String getToken();

    void onUpdate(UpdateEvent event);
}
