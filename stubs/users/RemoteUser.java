package users;

/** Stand-in for media-compat's MediaSessionManager.RemoteUserInfo, a wrapper of the caller's identity. */
public final class RemoteUser {
    public final media.session.volume.RemoteUser info;

    public RemoteUser(media.session.volume.RemoteUser info) {
        this.info = info;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RemoteUser && info.equals(((RemoteUser) obj).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }
}
