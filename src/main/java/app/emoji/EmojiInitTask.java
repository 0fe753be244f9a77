/*
 * A Runnable whose state field picks its action. State 0 loads the emoji registry inside a trace
 * section, and only if a registry instance already exists. Any other state, including 1 from the
 * no-argument constructor, does nothing. The finally block closes the trace section even if load()
 * throws.
 */
package app.emoji;

import android.os.Trace;

public final class EmojiInitTask implements Runnable {
    public int state;

    public EmojiInitTask() {
        this(1);
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiRegistry.instance != null) {
                        EmojiRegistry.get().load();
                    }
                } finally {
                    Trace.endSection();
                }
                break;
            default:
        }
    }

    public EmojiInitTask(int state) {
        this.state = state;
    }
}
