package app.reporting;

import app.session.ControllerRecord;

/** Stand-in for media3-session's per-controller notification callback. */
public interface ReportListener {
    void notifyItem(ControllerRecord record, int index);
}
