package common;

import android.content.ClipDescription;
import android.net.Uri;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for two renamed library classes merged by kind: 8 input content (content URI, description, link URI,
 * as androidx core's InputContentInfoCompat base impl) and 27 a scheduler config value builder (delay, maximum delay, flags).
 */
public class MediaSessionWrapper {
    public final int kind;
    public Uri contentUri;
    public ClipDescription description;
    public Uri linkUri;
    public long delayMs;
    public long maxDelayMs;
    public Set flags;

    public MediaSessionWrapper(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.kind = kind;
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }

    public MediaSessionWrapper(int kind) {
        this.kind = kind;
    }

    public Value build() {
        // Only flags is checked here, and an unset delay or maximum delay stays 0. The generated
        // builder of datatransport's SchedulerConfig.ConfigValue also reports a missing delta or
        // maximum delay.
        if (flags == null) {
            throw new IllegalStateException("Missing required properties: flags");
        }
        return new Value(delayMs, maxDelayMs, Collections.unmodifiableSet(flags));
    }

    /** A scheduler config value: delay, maximum delay and flags. */
    public static final class Value {
        public final long delayMs;
        public final long maxDelayMs;
        public final Set flags;

        public Value(long delayMs, long maxDelayMs, Set flags) {
            this.delayMs = delayMs;
            this.maxDelayMs = maxDelayMs;
            this.flags = flags;
        }
    }
}
