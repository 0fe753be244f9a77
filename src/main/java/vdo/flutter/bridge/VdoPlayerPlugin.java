package vdo.flutter.bridge;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * The start of the program: the Flutter host attaches this plug-in to its engine, and it registers
 * the SDK's handlers on their method channels.
 */
public final class VdoPlayerPlugin implements FlutterPlugin {
    public static final String PRE_CACHE_CHANNEL = "com.ralronia.flutter.vdoplayer.precache";
    public static final String SETTINGS_CHANNEL = "com.ralronia.flutter.vdoplayer.settings";

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        Context context = binding.getApplicationContext();
        new m5.i_2(binding.getBinaryMessenger(), PRE_CACHE_CHANNEL).g0(new VdoMethodHandler(context, 0));
        new m5.i_2(binding.getBinaryMessenger(), SETTINGS_CHANNEL).g0(new VdoMethodHandler(context, 1));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        new m5.i_2(binding.getBinaryMessenger(), PRE_CACHE_CHANNEL).g0(null);
        new m5.i_2(binding.getBinaryMessenger(), SETTINGS_CHANNEL).g0(null);
    }
}
