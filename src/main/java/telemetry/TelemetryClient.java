/*
 * A GoogleApi client for the ClientTelemetry.API descriptor, which the static initializer builds
 * once, using ClientSettings.NONE and the default callbacks. sendTelemetry wraps the TelemetryData
 * in a MultiWrapper executor, lists the platform telemetry feature as required, turns off
 * autoResolve and returns the Task from executeRequest.
 */
package telemetry;

import android.content.Context;

import app.multi.MultiWrapper;

import common.IntrinsicsLock;

import media.ApiInfo;

import tasks.Task;

import api.ApiFactory;

import feature.Feature;

import client.ClientCallbacks;
import client.GoogleApi;

import connection.RequestBuilder;

import service.ClientSettings;
import service.TelemetryData;

import platform.Platform;

public final class TelemetryClient extends GoogleApi
{
    public static final ApiInfo API;

    static
    {
        final IntrinsicsLock lock = new IntrinsicsLock(21);
        final ApiFactory factory = new ApiFactory(3);
        API = new ApiInfo("ClientTelemetry.API", factory, lock);
    }

    public TelemetryClient(final Context context) {
        super(context, TelemetryClient.API, ClientSettings.NONE, ClientCallbacks.DEFAULT);
    }

    public final Task sendTelemetry(final TelemetryData telemetryData) {
        final RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.executor = new MultiWrapper(22, telemetryData);
        requestBuilder.features = new Feature[] { Platform.TELEMETRY_FEATURE };
        requestBuilder.autoResolve = false;
        return this.executeRequest(2, requestBuilder.build());
    }
}
