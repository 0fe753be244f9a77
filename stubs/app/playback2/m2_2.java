package app.playback2;

import java.util.List;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for media3-session's step that puts resolved media items together with a start index and position. */
public final class m2_2 implements AsyncFunction<Object, Object> {
    public final int startIndex;
    public final long startPositionMs;

    public m2_2(int startIndex, long startPositionMs) {
        this.startIndex = startIndex;
        this.startPositionMs = startPositionMs;
    }

    @Override
    public ListenableFuture<Object> apply(Object items) {
        return Futures.immediateFuture(new RequestContext((List) items, startIndex, startPositionMs));
    }
}
