package castmedia;

/** Stand-in for the Cast SDK's channel registration holder. */
public class ConfigHolder {
    public ChannelRef channel;
}
