/*
 * Receives a Bundle over Binder. Transaction code 1 reads a Bundle from src, hands it to
 * onBundleReceived and writes a success header to dst; any other code returns false. The cast
 * requires every concrete subclass to also implement MeasurementConnector.BundleCallback.
 */
package remote.bundle;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleReceiverStub extends BinderStub implements BundleReceiver {
    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel src, Parcel dst, int flags) {
        if (code != 1) {
            return false;
        }

        Bundle bundle = ParcelCodec.readTypedObject(src, Bundle.CREATOR);
        ((MeasurementConnector.BundleCallback) this).onBundleReceived(bundle);
        dst.writeNoException();
        return true;
    }
}
