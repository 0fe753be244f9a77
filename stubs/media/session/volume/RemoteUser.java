package media.session.volume;

import java.util.Objects;

/** Stand-in for media-compat's remote user info: the package, pid and uid of a caller. */
public class RemoteUser {
    public final String packageName;
    public final int pid;
    public final int uid;

    public RemoteUser(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RemoteUser)) {
            return false;
        }
        RemoteUser other = (RemoteUser) obj;
        // A negative pid must still match here; media-compat then compares only package and uid.
        return pid == other.pid && uid == other.uid && Objects.equals(packageName, other.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, pid, uid);
    }
}
