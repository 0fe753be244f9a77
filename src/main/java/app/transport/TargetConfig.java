/*
 * Value key combining a Target with an optional session Config; equality and hashing use both, and
 * a null config matches only another null config.
 */
package app.transport;

import session.Config;

public final class TargetConfig {
    public final Target target;
    public final Config config;

    public TargetConfig(Target target, Config config) {
        this.target = target;
        this.config = config;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TargetConfig.class != obj.getClass()) {
            return false;
        }
        TargetConfig targetConfig = (TargetConfig) obj;
        // The target must be non-null, while the config may be null.
        if (!this.target.equals(targetConfig.target)) {
            return false;
        }
        Config config = this.config;
        Config config2 = targetConfig.config;
        return config != null ? config.equals(config2) : config2 == null;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.target.hashCode() * 31;
        Config config = this.config;
        // A null config adds 0, so a target hashing to 3 with no config gives 93.
        return hashCode + (config != null ? config.hashCode() : 0);
    }
}
