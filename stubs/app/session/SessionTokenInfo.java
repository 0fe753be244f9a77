package app.session;

import android.os.Bundle;
import android.os.IInterface;

/** Stand-in for media3-session's SessionToken: the session's uid, versions, package, binder and extras. */
public final class SessionTokenInfo {
    public final Impl impl;
    public final int libraryVersion;
    public final int interfaceVersion;
    public final IInterface binder;
    public final Bundle extras;

    public SessionTokenInfo(int uid, int libraryVersion, int interfaceVersion, String packageName, IInterface binder, Bundle extras) {
        this.impl = new Impl(uid, packageName);
        this.libraryVersion = libraryVersion;
        this.interfaceVersion = interfaceVersion;
        this.binder = binder;
        this.extras = extras;
    }

    /** The token's identity. */
    public static final class Impl {
        private final int uid;
        private final String packageName;

        Impl(int uid, String packageName) {
            this.uid = uid;
            this.packageName = packageName;
        }

        public int getUid() {
            return uid;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
