/*
 * Client contract for a binder service: take a token-prefixed parcel from obtainData, write the
 * arguments, then pass it to sendTransaction, which then owns it.
 */
package remote.bundle;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceProxy extends IInterface {
    /**
     * A parcel that already holds the interface token; arguments follow.
     */
    Parcel obtainData();

    /**
     * Sends the parcel (and recycles it); the reply's exception is thrown here.
     */
    void sendTransaction(int code, Parcel data) throws RemoteException;
}
