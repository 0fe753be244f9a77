package castclient;

import java.util.ArrayList;

import tasks.TaskCompletion;

/** Stand-in for the Cast SDK's renamed remote-call helper: a call sent on a channel; no receiver answers it here. */
public final class RemoteCalls {
    private RemoteCalls() {
    }

    /**
     * Every call fails here; the SDK delivers it to the receiver.
     */
    public static void call(Channel channel, String method, TaskCompletion completion) {
        channel.sent.add(method);
        completion.setException(new IllegalStateException("no Cast receiver for " + method));
    }

    /** The calls sent on a channel. */
    public static final class Channel {
        public final ArrayList<String> sent = new ArrayList<>();
    }
}
