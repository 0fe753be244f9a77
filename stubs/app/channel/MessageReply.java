package app.channel;

/** Stand-in for the Flutter engine's BasicMessageChannel.Reply: sends one reply back to Dart. */
public interface MessageReply {
    void reply(Object reply);
}
