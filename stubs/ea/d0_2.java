package ea;

import loader.LoadFailure;

/** Stand-in for media3's DefaultLoadErrorHandlingPolicy; the DRM stand-in makes no retries. */
public class d0_2 implements policy.SecurityPolicy {
    @Override
    public long a(LoadFailure loadErrorInfo) {
        // Always TIME_UNSET, unlike media3's default policy, which retries most errors after a
        // growing delay.
        return j1.k_2.TIME_UNSET;
    }
}
