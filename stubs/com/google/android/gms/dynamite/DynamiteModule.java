// Stands for the dynamic module loader of the measurement library: the versions of a module
// bundled with the app (a) and installed on the device (b), here set by hand.
package com.google.android.gms.dynamite;

import android.content.Context;

public final class DynamiteModule {
    public static int localVersion;
    public static int remoteVersion;

    public static int a(Context context, String module) {
        return localVersion;
    }

    public static int b(Context context, String module) {
        return remoteVersion;
    }
}
