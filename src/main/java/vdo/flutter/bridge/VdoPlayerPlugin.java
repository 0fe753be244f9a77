/*
 * Wires the SDK into a Flutter engine on attach and unwires it on detach. Attaching installs the
 * crash handler, hands over the periodic CrashLogSyncer request, sets handlers on the pre-cache,
 * settings and download channels, registers a download listener and registers the view factory.
 * Detaching clears the three channel handlers and unregisters that same listener, which is why it
 * is kept in a field.
 */
package vdo.flutter.bridge;

import android.content.Context;

import app.crash.CrashHandler;
import com.ralronia.aegis.workers.CrashLogSyncer;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import androidx.work.PeriodicWorkRequest;
import androidx.work.Constraints;

/**
 * The start of the program: the Flutter host attaches this plug-in to its engine, and it registers
 * the SDK's handlers on their method channels.
 */
public final class VdoPlayerPlugin implements FlutterPlugin, bridge.BridgeOwner {
    // Tells Dart, on the download channel, of every download's state.
    private app.player2.DownloadListener downloadStatus;

    public static final String PRE_CACHE_CHANNEL = "com.ralronia.flutter.vdoplayer.precache";
    public static final String SETTINGS_CHANNEL = "com.ralronia.flutter.vdoplayer.settings";
    public static final String DOWNLOAD_CHANNEL = "com.ralronia.flutter.vdoplayer.download";

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        Context context = binding.getApplicationContext();
        // SDK crashes are recorded, then handed on to the handler that was there before.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when a CrashHandler is already installed stops a second attach from chaining
        // another CrashHandler onto the first.
        if (!(previous instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context, previous));
        }
        d5.d0_2 builder = new d5.a0_2(CrashLogSyncer.class, TimeUnit.MINUTES, TimeUnit.MINUTES);
        builder.c.j = new Constraints(2, false, false, false, false, -1L, -1L, CollectionsKt.toSet(new LinkedHashSet()));
        // The crash test looks up the unique work by the name CrashLogSyncer, so that name must
        // stay as it is.
        e5.f0_2.n(context).k("CrashLogSyncer", (PeriodicWorkRequest) builder.e(15L, TimeUnit.MINUTES).d(120L, TimeUnit.MINUTES).a());
        // Both channels get a VdoMethodHandler over the application context, told apart by the
        // second argument: 0 for pre-cache and 1 for settings.
        new MethodChannel(binding.getBinaryMessenger(), PRE_CACHE_CHANNEL).setMethodCallHandler(new VdoMethodHandler(context, 0));
        new MethodChannel(binding.getBinaryMessenger(), SETTINGS_CHANNEL).setMethodCallHandler(new VdoMethodHandler(context, 1));
        // Download options go out on the download channel, and their outcome comes back to Dart on it.
        MethodChannel downloadChannel = new MethodChannel(binding.getBinaryMessenger(), DOWNLOAD_CHANNEL);
        // The options listener is built on this same channel object, so results go back on the
        // name the request came in on.
        downloadChannel.setMethodCallHandler(new VdoDownloadHandler(new app.manager.DownloadManager(context), new sa.DownloadOptionsListener(downloadChannel)));
        // A second MethodChannel on the download name; its invokeMethod uses the same messenger
        // and name, so Dart sees a single channel.
        downloadStatus = new app.player2.DownloadListener(this, new MethodChannel(binding.getBinaryMessenger(), DOWNLOAD_CHANNEL));
        // The registry is looked up by application context, and the instance kept in
        // downloadStatus is the one detach unregisters.
        app.download.ListenerRegistry.getInstance(context).register(downloadStatus);
        // The embedded player views, one per view id, are made by the factory under its view type.
        binding.getPlatformViewRegistry().registerViewFactory(VdoPlayerViewFactory.VIEW_TYPE,
                new VdoPlayerViewFactory(binding.getBinaryMessenger()));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // A new MethodChannel with the same messenger and name reaches the same registration, so a
        // null handler removes the one set on attach.
        new MethodChannel(binding.getBinaryMessenger(), PRE_CACHE_CHANNEL).setMethodCallHandler(null);
        new MethodChannel(binding.getBinaryMessenger(), SETTINGS_CHANNEL).setMethodCallHandler(null);
        new MethodChannel(binding.getBinaryMessenger(), DOWNLOAD_CHANNEL).setMethodCallHandler(null);
        app.download.ListenerRegistry.getInstance(binding.getApplicationContext()).unregister(downloadStatus);
    }
}
