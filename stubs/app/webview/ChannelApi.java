package app.webview;

/** Stand-in for webview_flutter's JavaScriptChannelFlutterApi: the Dart side that channel messages go to. */
public final class ChannelApi {
    /** The instance manager that knows each channel's identifier. */
    public webview.ObjectRegistry b = new webview.ObjectRegistry();
    public final java.util.List<Object[]> sent = new java.util.ArrayList<>();

    /** Sends a channel's message to Dart (kept here: there is no Dart side) and answers reply. */
    public void a(long channelId, String message, Object reply) {
        // The reply argument is never used here, while the plugin answers it once Dart replies.
        sent.add(new Object[]{channelId, message});
    }
}
