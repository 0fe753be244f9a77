package connection;

import android.os.Bundle;

/** Stand-in for media3-session's connection request: the caller's package and its connection hints. */
public final class ConnectionRequest {
    public final String packageName;
    public final Bundle connectionHints;

    public ConnectionRequest(String packageName, Bundle connectionHints) {
        this.packageName = packageName;
        this.connectionHints = connectionHints;
    }
}
