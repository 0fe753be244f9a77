package api;

import android.content.Context;
import android.os.Looper;

import connection.ConnectionCallbacks;
import connection.OnConnectionFailedListener;

import service.ClientOptions;
import service.ClientSettings;
import service.GmsClient;

import telemetry.TelemetryGmsClient;

/** Stand-in for Play services' renamed merged client builders: kind 3 builds the client-telemetry client. */
public final class ApiFactory {
    public final int kind;

    public ApiFactory(int kind) {
        this.kind = kind;
    }

    public GmsClient buildClient(Context context, Looper looper, ClientOptions clientOptions, Object options,
            ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        if (kind != 3) {
            throw new IllegalStateException("no client of kind " + kind);
        }
        return new TelemetryGmsClient(context, looper, clientOptions, (ClientSettings) options, callbacks, failedListener);
    }
}
