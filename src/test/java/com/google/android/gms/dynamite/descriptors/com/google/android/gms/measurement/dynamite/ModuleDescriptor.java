// The version of the measurement module bundled with the app, as the module loader looks it up.
package com.google.android.gms.dynamite.descriptors.com.google.android.gms.measurement.dynamite;

public class ModuleDescriptor {
    public static final String MODULE_ID = "com.google.android.gms.measurement.dynamite";
    /**
     * MeasurementIpcTest expects this 5 as the sessionId of the event sent on transaction 1.
     */
    public static final int MODULE_VERSION = 5;
}
