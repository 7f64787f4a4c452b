/*
 * Binder interface type for receivers of a Bundle; it adds nothing to IInterface.
 */
package remote.bundle;

import android.os.IInterface;

public interface BundleReceiver extends IInterface {
}
