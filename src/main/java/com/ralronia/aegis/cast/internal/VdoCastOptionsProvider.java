/*
 * Builds the Cast options, whose media notification has skip-next, play/pause toggle and
 * stop-casting actions, shows the last two in its compact view, and names
 * CustomExpandedControlsActivity as its target activity. That notification and the ImagePicker's
 * controller go into a media intent receiver configuration. The options also carry launch options
 * with relaunchIfRunning set. The checks on the actions and compact indices run inline before both
 * are copied into the builder. getAdditionalSessionProviders returns null.
 */
package com.ralronia.aegis.cast.internal;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.cast.e_2;

import launch.LaunchOptions;

import castframework.CastOptions;
import castframework.LoggerOption;
import castframework.OptionsProvider;
import castframework.ReconnectOption;

import media.MediaIntentReceiverConfig;
import media.NotificationBuilder;
import media.NotificationOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.cast.ImagePicker;

import locale.LocalePatterns;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provides the Cast options, with CustomExpandedControlsActivity as the activity
 * opened from the media notification and the expanded controls.
 **/
public class VdoCastOptionsProvider implements OptionsProvider {

    public CastOptions getCastOptions(Context context) {


        final NotificationBuilder builder1 =
                new NotificationBuilder();
        List<String> notificationActions = Arrays.asList("com.google.android.gms.cast.framework.action.SKIP_NEXT",
                "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                "com.google.android.gms.cast.framework.action.STOP_CASTING");
        int[] ints = {1, 2};
        // Rejects a null action list before its size is read.
        if (notificationActions == null) {
            throw new IllegalArgumentException("When setting actions to null, you must also set compatActionIndices to null.");
        }
        // There must be at least as many actions as compact indices, which is two; the three
        // actions here pass.
        int actionCount = notificationActions.size();
        if (2 > actionCount) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "Invalid number of compat actions: %d > %d.",
                    Integer.valueOf(2), Integer.valueOf(actionCount)));
        }
        // Each compact index must lie in [0, actionCount - 1]. With three actions the range is [0,
        // 2], so indices 1 and 2, the toggle and stop actions, are accepted.
        for (int i = 0; i < 2; i++) {
            int actionIndex = ints[i];
            if (actionIndex < 0 || actionIndex >= actionCount) {
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "Index %d in compatActionIndices out of range: [0, %d]", Integer.valueOf(actionIndex),
                        Integer.valueOf(actionCount - 1)));
            }
        }
        // The builder gets its own copies of the list and the index array, so later changes to
        // these locals do not reach it.
        builder1.actions = new ArrayList<String>(notificationActions);
        builder1.compatActionIndices = Arrays.copyOf(ints, 2);
        // The target activity is stored by class name, so the builder holds only a string.
        builder1.targetActivityClassName = CustomExpandedControlsActivity.class.getName();

        NotificationOptions notificationOptions1 = builder1.build();
        final NotificationBuilder notificationOptionsBuilder = new NotificationBuilder();
        final NotificationOptions notificationOptions2 = notificationOptionsBuilder.build();



        ImagePicker imagePicker = new ImagePicker();

        final String CAST_APP_ID = "YOUR_CAST_APP_ID";

        // Joins the cast framework's MediaIntentReceiver class name and the same expanded-controls
        // activity with the image picker's controller and the notification options from the first
        // builder, not the default ones from the second.
        final MediaIntentReceiverConfig mediaIntentReceiverConfig2 =
                new MediaIntentReceiverConfig("com.google.android.gms.cast.framework.media.MediaIntentReceiver",
                        CustomExpandedControlsActivity.class.getName(),
                        imagePicker.controller, notificationOptions1, false, true);


        LaunchOptions launchOptions = new LaunchOptions();
        launchOptions.relaunchIfRunning = true;


        final List<String> supportedNamespaces = new ArrayList<String>();
        Locale locale = Locale.getDefault();
        Pattern pattern = LocalePatterns.pattern;
        StringBuilder builder = new StringBuilder(20);
        builder.append(locale.getLanguage());
        String country = locale.getCountry();
        if (!TextUtils.isEmpty(country)) {
            builder.append('-');
            builder.append(country);
        }
        String variant = locale.getVariant();
        if (!TextUtils.isEmpty(variant)) {
            builder.append('-').append(variant);
        }
        final List<String> path = new ArrayList<String>();

        // Throws with the given message if DEFAULT_OPTION is null, before any options are
        // assembled.
        Intrinsics.checkNotNull(CastOptions.DEFAULT_OPTION, "use Optional.orNull() instead of Optional.or(null)");
        LoggerOption logger = CastOptions.LOGGER_OPTION;
        ReconnectOption reconnection = CastOptions.RECONNECT_OPTION;


        // The application ID and namespace list come first, and the logger and reconnect options
        // read from CastOptions statics come last.
        return new CastOptions(CAST_APP_ID, supportedNamespaces, false, launchOptions, true, mediaIntentReceiverConfig2,
                true, 0.05000000074505806d, false, false, false, path, true, false,
                logger, reconnection);
    }

    /**
     * Returns null instead of a list.
     */
    public List<e_2> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
