/*
 * Client side of the measurement service interface. Each call starts from a parcel that already
 * carries DESCRIPTOR as its token, and sendTransaction recycles the reply as soon as
 * transactAndRead returns, since these calls read nothing back.
 */
package remote.bundle;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import remote.client.RemoteServiceProxy;

public final class MeasurementServiceProxy extends RemoteServiceProxy implements ServiceProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService";

    public MeasurementServiceProxy(IBinder binder) {
        super(binder, DESCRIPTOR);
    }

    @Override
    public Parcel obtainData() {
        return obtainParcelWithToken();
    }

    @Override
    public void sendTransaction(int code, Parcel data) throws RemoteException {
        transactAndRead(code, data).recycle();
    }
}
