/*
 * Robolectric tests of the binder plumbing behind the measurement client. They cover EventParcel's
 * safe-parcel round trip and its defaults, the BundleCallback stub's dispatch by transaction code,
 * and RemoteServiceProxy rethrowing a reply's exception while recycling both parcels. The last
 * test drives MeasurementConnector's worker, which wraps the context and an EventParcel into
 * transaction 1 to whatever MeasurementService.running holds. That static binder is swapped
 * between a live service, none, and one that throws DeadObjectException.
 */
package remote.bundle;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.measurement.dynamite.MeasurementService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import remote.client.RemoteServiceProxy;

@RunWith(RobolectricTestRunner.class)
public class MeasurementIpcTest {
    @Test
    public void eventParcelRoundTrip() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Parcel p = Parcel.obtain();
        // Arguments map in order to timestamp, sessionId, flagged, eventName, origin, source and
        // extras, as the assertion below reads them.
        new EventParcel(1L, 2L, true, "e", "o", "s", extras).writeToParcel(p, 0);
        // Writing leaves the position at the end, so it is rewound before the creator reads.
        p.setDataPosition(0);
        EventParcel e = EventParcel.CREATOR.createFromParcel(p);
        assertEquals("1 2 true e o s v", e.timestamp + " " + e.sessionId + " " + e.flagged + " "
                + e.eventName + " " + e.origin + " " + e.source + " " + e.extras.getString("k"));

        // An unknown field is skipped; an empty field and missing ones keep the defaults.
        p = Parcel.obtain();
        // Field 9 is one EventParcel does not read, so it must be skipped by its length. The
        // result shows field 2 lands in sessionId and the empty field 7 in extras, with unwritten
        // fields left at 0, false or null.
        int start = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeString(p, 9, "unknown", false);
        SafeParcelWriter.writeLong(p, 2, 5L);
        SafeParcelWriter.writeBundle(p, 7, null, true);
        SafeParcelWriter.finishObjectHeader(p, start);
        p.setDataPosition(0);
        e = EventParcel.CREATOR.createFromParcel(p);
        assertEquals("0 5 false null null null null", e.timestamp + " " + e.sessionId + " " + e.flagged
                + " " + e.eventName + " " + e.origin + " " + e.source + " " + e.extras);
    }

    @Test
    public void bundleReceiverStubTakesCodeOne() throws Exception {
        MeasurementConnector.BundleCallback callback = new MeasurementConnector.BundleCallback();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(callback.getInterfaceDescriptor());
        Bundle bundle = new Bundle();
        bundle.putInt("n", 3);
        ParcelCodec.writeParcelable(data, bundle);
        assertTrue(callback.transact(1, data, reply, 0));
        assertEquals(3, callback.bundle.getInt("n"));
        // The reply holds only the 4-byte no-exception marker, so readException finds no error.
        assertEquals(4, reply.dataSize());
        reply.readException();
        // Any code other than 1 is refused with false.
        assertFalse(callback.transact(2, data, reply, 0));
    }

    @Test
    public void remoteServiceProxyThrowsReplyExceptionAndRecycles() throws Exception {
        Parcel[] seen = new Parcel[2];
        // Acts as the remote side: it checks the "svc" token, keeps both parcels for the recycle
        // check and answers every call with an exception in the reply.
        RemoteServiceProxy proxy = new RemoteServiceProxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("svc");
                seen[0] = data;
                seen[1] = reply;
                reply.writeException(new IllegalStateException("boom"));
                return true;
            }
        }, "svc");
        try {
            // obtainParcelWithToken writes the token given to the proxy, which is why
            // enforceInterface passes; the reply's exception is rethrown to the caller with its
            // message.
            proxy.transactAndRead(5, proxy.obtainParcelWithToken());
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("boom", expected.getMessage());
        }
        // Both parcels are recycled even though the call threw; the parcel's private mRecycled
        // flag is read to see it.
        assertTrue(ReflectionHelpers.<Boolean>getField(seen[0], "mRecycled"));
        assertTrue(ReflectionHelpers.<Boolean>getField(seen[1], "mRecycled"));
    }

    @Test
    public void clientInitTaskSendsTransactionOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MeasurementService service = new MeasurementService();
        // binder() hands out whatever this static field holds, which is how later cases in this
        // test swap the service.
        MeasurementService.running = service;
        // The module bundled with the app is version 5 (ModuleDescriptor); none is installed.
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        long before = System.currentTimeMillis();
        MeasurementConnector connector = new MeasurementConnector(context, "app", "pkg", extras);
        // The connector sends from its own worker thread; joining it ensures the transaction has
        // finished before the service's fields are read.
        connector.worker.join();
        EventParcel e = service.event;
        assertEquals(1, service.code);
        // The strong binder in the data is an IObjectWrapper around the same context instance.
        assertSame(context, ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(service.wrapper)));
        // time is a wall-clock value taken during the call.
        assertTrue(before <= service.time && service.time <= System.currentTimeMillis());
        // eventName carries the connector's tag, origin and source come from the second and third
        // constructor arguments, extras pass through, and flagged is true.
        assertEquals("13001 5 true " + connector.tag + " app pkg v", e.timestamp + " " + e.sessionId + " "
                + e.flagged + " " + e.eventName + " " + e.origin + " " + e.source + " " + e.extras.getString("k"));

        new MeasurementConnector(context, "app", null, null).worker.join();
        e = service.event;
        // With a null third argument, eventName and origin come back null as well as source, even
        // though "app" was given.
        assertEquals("null null null", e.eventName + " " + e.origin + " " + e.source);

        // No service: nothing is sent, and that is logged.
        MeasurementService.running = null;
        service.event = null;
        new MeasurementConnector(context, "app", "pkg", null).worker.join();
        assertNull(service.event);

        DeadObjectException dead = new DeadObjectException();
        // Every transaction through this binder throws DeadObjectException, so a service is found
        // but the send fails.
        MeasurementService.running = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws DeadObjectException {
                throw dead;
            }
        };
        connector = new MeasurementConnector(context, "app", "pkg", null);
        connector.worker.join();
        // The first entry under the tag is the failure message; the second carries the very
        // DeadObjectException thrown, not a wrapper.
        assertEquals("Failed to connect to measurement client.", ShadowLog.getLogsForTag(connector.tag).get(0).msg);
        assertSame(dead, ShadowLog.getLogsForTag(connector.tag).get(1).throwable);
    }
}
