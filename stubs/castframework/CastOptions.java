package castframework;

import java.util.List;

import launch.LaunchOptions;

import media.MediaIntentReceiverConfig;

/** Stand-in for the Cast SDK's CastOptions (also i6.CastOptions): what the app's options provider gives, flags in constructor order. */
public final class CastOptions {
    /** The default an optional option falls back to. */
    public static final Object DEFAULT_OPTION = new Object();
    public static final LoggerOption LOGGER_OPTION = new LoggerOption();
    public static final ReconnectOption RECONNECT_OPTION = new ReconnectOption();

    public final String receiverApplicationId;
    public final List<String> supportedNamespaces;
    public final LaunchOptions launchOptions;
    public final MediaIntentReceiverConfig mediaOptions;
    public final double volumeDelta;
    public final List<String> path;
    public final boolean[] flags;
    public final LoggerOption logger;
    public final ReconnectOption reconnection;

    public CastOptions(String receiverApplicationId, List<String> supportedNamespaces, boolean flag0,
            LaunchOptions launchOptions, boolean flag1, MediaIntentReceiverConfig mediaOptions, boolean flag2,
            double volumeDelta, boolean flag3, boolean flag4, boolean flag5, List<String> path, boolean flag6,
            boolean flag7, LoggerOption logger, ReconnectOption reconnection) {
        this.receiverApplicationId = receiverApplicationId;
        this.supportedNamespaces = supportedNamespaces;
        this.launchOptions = launchOptions;
        this.mediaOptions = mediaOptions;
        this.volumeDelta = volumeDelta;
        this.path = path;
        this.flags = new boolean[] {flag0, flag1, flag2, flag3, flag4, flag5, flag6, flag7};
        this.logger = logger;
        this.reconnection = reconnection;
    }
}
