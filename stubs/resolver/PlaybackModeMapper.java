package resolver;

import java.util.List;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import androidx.media3.common.MediaItem;
/** Stand-in for media3-session's default handling of items a controller adds: only items with a uri are taken. */
public final class PlaybackModeMapper {
    private PlaybackModeMapper() {
    }

    public static ListenableFuture map(List mediaItems) {
        for (Object item : mediaItems) {
            if (((MediaItem) item).b == null) {
                return Futures.immediateFailedFuture(new UnsupportedOperationException());
            }
        }
        return Futures.immediateFuture(mediaItems);
    }
}
