package app.webview;

import app.channel.MessageReply;

/** Stand-in for the Flutter engine's BasicMessageChannel.MessageHandler. */
public interface ValueHolder {
    void onMessage(Object message, MessageReply reply);
}
