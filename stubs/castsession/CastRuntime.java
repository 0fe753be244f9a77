package castsession;

import castinternal.CastLogger;

/** Stand-in for the Cast SDK's CastContext as the session analytics sees it: the shared instance and its options. */
public class CastRuntime {
    public static final CastLogger LOGGER = new CastLogger("CastContext");
    public static CastRuntime instance;
    public final Options options;

    public CastRuntime(Options options) {
        this.options = options;
    }

    /** The receiver app id and whether the output switcher is on. */
    public static class Options {
        public final String appId;
        public final boolean outputSwitcherEnabled;

        public Options(String appId, boolean outputSwitcherEnabled) {
            this.appId = appId;
            this.outputSwitcherEnabled = outputSwitcherEnabled;
        }
    }
}
