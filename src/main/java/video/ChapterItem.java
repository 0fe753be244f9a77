/*
 * startTime stays as text, so any numeric use needs parsing: "75" means 75 seconds.
 */
package video;

/**
 * One chapter: its title and its start time in seconds, as the meta gives it (a string).
 */
public final class ChapterItem {

    public final String title;
    public final String startTime;

    public ChapterItem(String title, String startTime) {
        this.title = title;
        this.startTime = startTime;
    }
}
