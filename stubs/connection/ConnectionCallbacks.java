package connection;

import android.os.Bundle;

/** Stand-in for Play services' ConnectionCallbacks. */
public interface ConnectionCallbacks {
    void onConnected(Bundle hint);
}
