package app.player;

/**
 * exposes the shared ReportOptions instance
 */
public interface ReportOptionsHolder {
    /**
     * Interface fields are implicitly static final, so this refers to the same object as
     * ReportOptions.INSTANCE.
     */
    public static final ReportOptions instance = ReportOptions.INSTANCE;
}
