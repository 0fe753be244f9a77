/*
 * Client for the client telemetry service: its overrides supply GmsClient with the service
 * descriptor, start action, minimum version and required features, and createServiceInterface
 * turns the returned binder into a ClientTelemetryProxy. The ClientSettings given at construction
 * are kept only to fill the request extras, and the required features come from
 * Platform.TELEMETRY_FEATURES.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import feature.Feature;

import connection.ConnectionCallbacks;
import connection.OnConnectionFailedListener;

import service.ClientOptions;
import service.ClientSettings;
import service.GmsClient;

import platform.Platform;

public final class TelemetryGmsClient extends GmsClient
{
    public final ClientSettings telemetryOptions;

    public TelemetryGmsClient(final Context context, final Looper looper, final ClientOptions clientOptions, final ClientSettings clientSettings, final ConnectionCallbacks connectionCallbacks, final OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 270, clientOptions, connectionCallbacks, onConnectionFailedListener);
        this.telemetryOptions = clientSettings;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(final IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder == null) {
            return null;
        }
        final IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // A same-process binder whose local interface is already a ClientTelemetryProxy is reused;
        // otherwise the binder is wrapped in a new proxy.
        return (localInterface instanceof ClientTelemetryProxy) ? (ClientTelemetryProxy) localInterface : new ClientTelemetryProxy(iBinder);
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return Platform.TELEMETRY_FEATURES;
    }

    @Override
    public final Bundle buildGetServiceRequestExtras() {
        final ClientSettings telemetryOptions = this.telemetryOptions;
        final Bundle bundle = new Bundle();
        final String api = telemetryOptions.api;
        // The api key is put only when set, so settings without an api give an empty bundle.
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean usesAuthenticatedService() {
        return true;
    }
}
