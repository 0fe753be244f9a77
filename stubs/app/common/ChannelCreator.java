package app.common;

/** Stand-in for webview_flutter's JavaScriptChannel creator. */
public final class ChannelCreator {
}
