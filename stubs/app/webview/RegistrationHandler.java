package app.webview;

import android.os.Handler;

/** Stand-in for webview_flutter's JavaScriptChannel: a named channel whose messages go to Dart on a handler. */
public final class RegistrationHandler {
    public final ChannelApi api;
    public final String channelName;
    public final Handler handler;

    public RegistrationHandler(ChannelApi api, String channelName, Handler handler) {
        this.api = api;
        this.channelName = channelName;
        this.handler = handler;
    }
}
