package fips;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

/** Stand-in for Tink's renamed FIPS compatibility of an algorithm; hands on to Tink's TinkFipsUtil. */
public enum FipsMode {
    ALGORITHM_REQUIRES_BORINGCRYPTO(TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO);

    private final TinkFipsUtil.AlgorithmFipsCompatibility compatibility;

    FipsMode(TinkFipsUtil.AlgorithmFipsCompatibility compatibility) {
        this.compatibility = compatibility;
    }

    public boolean isAvailable() {
        return compatibility.isCompatible();
    }
}
