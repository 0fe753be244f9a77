package app.webview;

/** Stand-in for webview_flutter's JavaScriptChannelFlutterApi: the Dart side that channel messages go to. */
public final class ChannelApi {
}
