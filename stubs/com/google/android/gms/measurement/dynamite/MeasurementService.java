// Stands for the measurement service (on a device, another process): binder() is the host's way
// to reach the running one (null when none runs); it keeps what transaction 1 carried.
package com.google.android.gms.measurement.dynamite;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import remote.bundle.EventParcel;
import remote.bundle.MeasurementServiceProxy;
import remote.bundle.ParcelCodec;

public final class MeasurementService extends Binder {
    public static IBinder running;
    public int code;
    public IBinder wrapper;
    public EventParcel event;
    public long time;

    public static IBinder binder() {
        return running;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(MeasurementServiceProxy.DESCRIPTOR);
        this.code = code;
        wrapper = data.readStrongBinder();
        event = ParcelCodec.readTypedObject(data, EventParcel.CREATOR);
        time = data.readLong();
        reply.writeNoException();
        return true;
    }
}
