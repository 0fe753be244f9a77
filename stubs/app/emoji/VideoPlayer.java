package app.emoji;

import android.content.Context;
import android.net.Uri;

import common.EmojiMetadata;
import common.LoadCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.Executor;

/**
 * Stand-in for emoji2's FontRequestMetadataLoader: reads the font that the provider serves at
 * content://authority/query on its executor (or the calling thread when none is set).
 */
public final class VideoPlayer implements MetadataLoader {
    public final Object lock = new Object();
    public Executor executor;
    public final Context context;
    public final Uri fontUri;

    public VideoPlayer(Context context, String authority, String query) {
        this.context = context;
        this.fontUri = new Uri.Builder().scheme("content").authority(authority).appendPath(query).build();
    }

    @Override
    public void load(LoadCallback callback) {
        Executor executor;
        synchronized (lock) {
            executor = this.executor;
        }
        Runnable read = () -> {
            // Opens the URI directly rather than fetching the font through FontsContract.
            try (InputStream in = context.getContentResolver().openInputStream(fontUri)) {
                if (in == null) {
                    throw new RuntimeException("fetchFonts failed for " + fontUri);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                callback.onSuccess(new EmojiMetadata(out.toByteArray()));
            } catch (Throwable e) {
                callback.onFailure(e);
            }
        };
        if (executor == null) {
            // emoji2 starts its own background executor when none was set.
            read.run();
        } else {
            executor.execute(read);
        }
    }
}
