package f2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import download.DownloadController;

import java.io.IOException;
import java.util.HashMap;

/**
 * Stand-in for media3's DownloadService: an ADD_DOWNLOAD intent's request ("download_request") and a
 * REMOVE_DOWNLOAD intent's id ("content_id") go to the download manager the subclass gives, kept in
 * D for each service class. It shows no notification, and a stop reason is not kept.
 */
public abstract class DownloadService extends Service {
    public static final String ACTION_ADD_DOWNLOAD = "androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD";
    public static final String ACTION_REMOVE_DOWNLOAD = "androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD";
    public static final HashMap<Class<? extends DownloadService>, DownloadController> D = new HashMap<>();

    protected abstract DownloadController getDownloadManager();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadController manager = D.get(getClass());
        if (manager == null) {
            manager = getDownloadManager();
            D.put(getClass(), manager);
        }
        String action = intent == null ? null : intent.getAction();
        if (ACTION_ADD_DOWNLOAD.equals(action)) {
            q_2 request = intent.getParcelableExtra("download_request");
            if (request == null) {
                Log.e("DownloadService", "Ignored ADD_DOWNLOAD: Missing download_request extra");
            } else {
                manager.addDownload(request);
            }
        } else if (ACTION_REMOVE_DOWNLOAD.equals(action)) {
            String id = intent.getStringExtra("content_id");
            try {
                // A missing content_id is passed on as null, unlike media3, which logs and ignores
                // the intent.
                manager.removeDownload(id);
            } catch (IOException e) {
                Log.e("DownloadService", "Failed to remove " + id, e);
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, unlike media3's DownloadService, which throws
        // UnsupportedOperationException.
        return null;
    }
}
