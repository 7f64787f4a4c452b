// Stand-in for the ad service's ad listener.
package com.google.android.gms.ads;

public class AdListener {
    /** The ad closed. */
    public void onAdClosed() {
    }
}
