/*
 * Binder proxy tied to the IClientTelemetryService descriptor through ServiceProxy, adding nothing
 * of its own.
 */
package telemetry;

import android.os.IBinder;

import binder.ServiceProxy;

public final class ClientTelemetryProxy extends ServiceProxy
{
    public ClientTelemetryProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }
}
