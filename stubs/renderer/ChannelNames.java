package renderer;

/** Stand-in for media3's RendererCapabilities.create: the support flags combined. */
public final class ChannelNames {
    private ChannelNames() {
    }

    public static int pack(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareSupport) {
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareSupport;
    }
}
