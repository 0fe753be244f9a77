package app.playback2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for media3-session's MediaSessionService; an in-process client binds to it through ServiceBinder. */
public class PlaybackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }
}
