/*
 * Connects the measurement client and sends it one initialization call. execute() stores the
 * connection in owner.client and builds an EventParcel from the dynamite module versions. When
 * isValidPackage accepts the app and package names, the parcel also carries those names. It then
 * writes the wrapped context, the parcel and a timestamp into a data parcel sent as transaction 1.
 * A RemoteException goes to owner.reportError instead of propagating.
 */
package remote.bundle;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;

public final class ClientInitTask extends MeasurementConnector.Task {
    public final MeasurementConnector owner;
    public final Context context;
    public final String appName;
    public final String packageName;
    public final Bundle extras;

    public ClientInitTask(MeasurementConnector owner, Context context, String appName, String packageName, Bundle extras) {
        owner.super(true);
        this.owner = owner;
        this.context = context;
        this.appName = appName;
        this.packageName = packageName;
        this.extras = extras;
    }

    @Override
    public final void execute() {
        try {
            // A null connection is logged and the task ends without sending anything, leaving
            // owner.client null.
            owner.client = owner.connect(this.context);
            if (owner.client == null) {
                Log.w(owner.tag, "Failed to connect to measurement client.");
                return;
            }

            String eventName = null;
            String origin = null;
            String source = null;
            // If the check fails, eventName, origin and source stay null, and EventParcel then
            // omits them when written.
            if (MeasurementConnector.isValidPackage(appName, packageName)) {
                eventName = owner.tag;
                origin = appName;
                source = packageName;
            }

            int localVersion = DynamiteModule.getLocalVersion(context, "com.google.android.gms.measurement.dynamite");
            int remoteVersion = DynamiteModule.getRemoteVersion(context, "com.google.android.gms.measurement.dynamite");
            // flagged is true only when the installed module is older than the bundled one. For
            // example, 5 bundled and 3 installed give flagged true and sessionId 5.
            boolean flagged = remoteVersion < localVersion;
            
            EventParcel parcel = new EventParcel(13001L, Math.max(localVersion, remoteVersion), flagged, eventName, origin, source, extras);
            ServiceProxy service = owner.client;

            IObjectWrapper wrapper = ObjectWrapper.wrap(context);
            // The writes must stay in this order, context wrapper, EventParcel, then the long,
            // since a Parcel is read back positionally.
            Parcel local = service.obtainData();
            ParcelCodec.writeStrongInterface(local, wrapper);
            ParcelCodec.writeParcelable(local, parcel);
            // This timestamp is the field visible to this task from its enclosing types, not the
            // 13001 stored in the EventParcel.
            local.writeLong(timestamp);
            service.sendTransaction(1, local);
        } catch (RemoteException e) {
            owner.reportError(e, true, false);
        }
    }
}
