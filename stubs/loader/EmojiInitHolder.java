package loader;

import android.content.Context;

import app.emoji.DispatchTask;
import app.emoji.MetadataLoader;

import common.LoadCallback;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Stand-in for emoji2's EmojiCompatInitializer.BackgroundDefaultLoader: loads the font on a background thread of its own. */
public final class EmojiInitHolder implements MetadataLoader {
    public final Context context;

    public EmojiInitHolder(Context context) {
        this.context = context.getApplicationContext();
    }

    /** DispatchTask kind 0 finds the font provider and loads from it; the executor stops once the load ends. */
    @Override
    public void load(LoadCallback callback) {
        // Threads here get the default factory, name and priority, whereas emoji2 names its loader
        // thread and runs it at background priority.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new DispatchTask(this, callback, executor, 0));
    }
}
