package j6;

import media.RemoteMediaClient;

/** Stand-in for the Cast SDK's renamed request to the receiver's media channel; kind 3 stops the media. */
public final class p_2 implements Runnable {
    public final RemoteMediaClient client;
    public final int kind;

    public p_2(RemoteMediaClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            client.stopMedia();
        }
    }
}
