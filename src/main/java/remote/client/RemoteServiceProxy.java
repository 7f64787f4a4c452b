/*
 * Wraps a remote IBinder for hand-built transactions: obtainParcelWithToken gives a parcel that
 * already carries the descriptor token, and transactAndRead sends such a parcel and returns the
 * reply.
 */
package remote.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface {
    /**
     * The remote binder being proxied.
     */
    public final IBinder binder;

    /**
     * The remote interface descriptor.
     */
    public final String descriptor;

    public RemoteServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public final Parcel obtainParcelWithToken() {
        Parcel source = Parcel.obtain();
        source.writeInterfaceToken(descriptor);
        return source;
    }

    /**
     * Runs a synchronous transaction with flags 0, then calls readException, which rethrows an
     * exception the remote side wrote into the reply. The source parcel is recycled in every case,
     * so callers must not reuse it; the returned reply is the caller's to read and recycle.
     */
    public final Parcel transactAndRead(int code, Parcel source) throws RemoteException {
        Parcel result = Parcel.obtain();

        try {
            binder.transact(code, source, result, 0);
            result.readException();
        } catch (RuntimeException error) {
            // On a RuntimeException the reply is recycled before rethrowing, so the caller gets no
            // parcel to release.
            result.recycle();
            throw error;
        } finally {
            source.recycle();
        }

        return result;
    }
}
