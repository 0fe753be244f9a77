/*
 * Callbacks for plain messages and for per-target event, finish and cancel results.
 */
package app.transport;

public interface ResultListener {
    void onMessage(String msg);
    void onEvent(Target target, String result);
    void onEventFinished(Target target, String result, boolean didCancel);
    void onEventCancelled(Target target, String result);
}
