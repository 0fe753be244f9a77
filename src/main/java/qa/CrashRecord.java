/*
 * A plain mutable record; isHandled stays false and id stays 0 until set.
 */
package qa;

/** One crash_log row as CrashLogSyncer uploads it. */
public final class CrashRecord {
    public String stackTrace;
    public String timestamp;
    public String crashData;
    public boolean isHandled;
    public String sdkVersion;
    public long id;
}
