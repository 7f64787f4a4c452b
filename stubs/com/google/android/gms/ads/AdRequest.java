// Stand-in for the ad service's ad request (c.c.b.b.a.d_2 under another name).
package com.google.android.gms.ads;

import c.c.b.b.a.d_2;

public class AdRequest extends d_2 {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
