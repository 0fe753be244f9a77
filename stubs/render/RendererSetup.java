package render;

import android.content.Context;

/**
 * Stand-in for media3's DefaultRenderersFactory: options.mode = the codec adapters' asynchronous
 * mode, extensionMode = whether extension renderers are used (0 = off). No renderer is built here.
 */
public final class RendererSetup {
    public final Context context;
    public final Options options = new Options();
    public int extensionMode;

    public RendererSetup(Context context) {
        this.context = context;
    }

    /** Stand-in for media3's DefaultMediaCodecAdapterFactory. */
    public static final class Options {
        public int mode;
    }
}
