package service;

import android.os.Parcel;

import gmsapi.Payload;

/** Stand-in for Play services' TelemetryData: the log source of the client calls it reports. */
public final class TelemetryData implements Payload {
    public final int logSource;

    public TelemetryData(int logSource) {
        this.logSource = logSource;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only logSource is parcelled. Play services' TelemetryData parcels a config version and a
        // list of method invocations instead.
        parcel.writeInt(logSource);
    }
}
