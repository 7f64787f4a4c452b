/*
 * The constructor starts a worker thread running a ClientInitTask built from the context, names
 * and extras. connect looks up the measurement service binder and wraps it in a
 * MeasurementServiceProxy. Task stamps its creation time from the wall clock or from elapsed time
 * since boot, and BundleCallback keeps the last Bundle delivered to it.
 */
package remote.bundle;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.measurement.dynamite.MeasurementService;

/**
 * Connects to the measurement service and, on its own thread, sends the client's start-up
 * parameters (ClientInitTask).
 */
public class MeasurementConnector {
    public final String tag = "MeasurementConnector";
    public ServiceProxy client;
    public final Thread worker;

    public MeasurementConnector(Context context, String appName, String packageName, Bundle extras) {
        worker = new Thread(new ClientInitTask(this, context, appName, packageName, extras)::execute);
        worker.start();
    }

    /**
     * The service's proxy, or null when no service runs.
     */
    public ServiceProxy connect(Context context) {
        IBinder binder = MeasurementService.binder();
        // A null binder gives a null proxy, which callers must handle.
        return binder == null ? null : new MeasurementServiceProxy(binder);
    }

    /**
     * The names are sent only when both are given.
     */
    public static boolean isValidPackage(String appName, String packageName) {
        return appName != null && packageName != null;
    }

    public void reportError(Exception error, boolean log, boolean fatal) {
        // Only logs: fatal just picks the message, and nothing is thrown or stopped here.
        if (log) {
            Log.w(tag, fatal ? "Measurement stopped." : "Measurement data lost.", error);
        }
    }

    public abstract class Task {
        public final long timestamp;

        public Task(boolean wallClock) {
            // elapsedRealtime keeps counting through sleep and ignores clock changes, so it suits
            // intervals; currentTimeMillis suits dates.
            timestamp = wallClock ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
        }

        public abstract void execute();
    }

    public static final class BundleCallback extends BundleReceiverStub {
        public Bundle bundle;

        public void onBundleReceived(Bundle bundle) {
            this.bundle = bundle;
        }
    }
}
