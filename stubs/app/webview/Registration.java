package app.webview;

import android.os.Handler;

import app.common.ChannelCreator;

import webview.ObjectRegistry;

/** Stand-in for webview_flutter's JavaScriptChannelHostApiImpl: what a created channel is made of and where it is kept. */
public final class Registration {
    public final ChannelCreator creator;
    public final ChannelApi api;
    public final Handler handler;
    public final ObjectRegistry registry;

    public Registration(ChannelCreator creator, ChannelApi api, Handler handler, ObjectRegistry registry) {
        this.creator = creator;
        this.api = api;
        this.handler = handler;
        this.registry = registry;
    }
}
