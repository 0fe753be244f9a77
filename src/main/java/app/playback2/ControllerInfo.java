/*
 * Holds an immutable description of a connected controller: its remote user, uid, version, an
 * optional token and the connection hints Bundle. The useLocalQueue argument is accepted but not
 * stored. Equality and hashing use the token when one is present and otherwise the remote user, so
 * two instances built with different uids or versions can still be equal.
 */
package app.playback2;

import android.os.Bundle;

import java.util.Arrays;

import common.CommonUtil;
import users.RemoteUser;

public final class ControllerInfo {
    public final RemoteUser componentName;
    public final RemoteToken tokenExtras;
    public final Bundle connectionHints;
    public final int uid;
    public final int version;

    public ControllerInfo(
            RemoteUser componentName,
            int uid,
            int version,
            boolean useLocalQueue,
            RemoteToken tokenExtras,
            Bundle connectionHints) {
        this.componentName = componentName;
        this.uid = uid;
        this.version = version;
        this.tokenExtras = tokenExtras;
        this.connectionHints = connectionHints;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ControllerInfo)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ControllerInfo otherInfo = (ControllerInfo) obj;
        // When both tokens are null, the remote users decide equality. In every other case,
        // including when only one side has a token, the answer comes from CommonUtil.areEqual on
        // the two tokens.
        if (this.tokenExtras == null && otherInfo.tokenExtras == null) {
            return this.componentName.equals(otherInfo.componentName);
        }
        return CommonUtil.areEqual(this.tokenExtras, otherInfo.tokenExtras);
    }

    @Override
    public final int hashCode() {
        // Hashes a single element picked by the same rule as equals, so equal instances get equal
        // hashes; Arrays.hashCode over one element gives 31 plus that element's hashCode.
        return Arrays.hashCode(new Object[] {this.tokenExtras != null ? this.tokenExtras : this.componentName});
    }

    @Override
    public final String toString() {
        // Reads the package name and uid from the remote user's info, not the uid field, and
        // throws if componentName is null.
        return "ControllerInfo {pkg=" + this.componentName.info.packageName + ", uid=" + this.componentName.info.uid + "}";
    }
}
