package com.google.android.gms.internal.cast;

import java.util.HashSet;
import java.util.Set;

import castinternal.CastLogger;
import castmedia.SavedSessionState;
import castsession.TransferListener;
import remote.RemoteClient;

/** Stand-in for the Cast SDK's renamed session-transfer state: options a, listeners b, remote client d, type e, saved state h. */
public final class s {
    public static final CastLogger i = new CastLogger("SessionTransController");
    public final Options a;
    public final Set<TransferListener> b = new HashSet<>();
    public RemoteClient d;
    public int e;
    public SavedSessionState h;

    public s(Options options) {
        this.a = options;
    }

    public RemoteClient a() {
        return d;
    }

    /** Forgets the transfer: no type and no saved state. */
    public void c() {
        e = 0;
        h = null;
    }

    /** The cast options that the transfer reads. */
    public static final class Options {
        public boolean H;
    }

    /** The completer of the pending transfer, if one is waiting for the saved state. */
    public futures.Completer g;

    /** The code the last transfer failed with. */
    public int errorCode;

    /** Ends the transfer with an error code and forgets it. */
    public void b(int code) {
        errorCode = code;
        c();
    }
}
