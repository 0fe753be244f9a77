package policy;

import loader.LoadFailure;

/** Stand-in for media3's LoadErrorHandlingPolicy: a = the delay before a failed load is retried (TIME_UNSET: no retry). */
public interface SecurityPolicy {
    long a(LoadFailure loadErrorInfo);
}
