// Stand-in for the ad service's interstitial (c.c.b.b.a.h_2 under another name).
package com.google.android.gms.ads;

import android.content.Context;

import c.c.b.b.a.h_2;

public class InterstitialAd extends h_2 {
    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) {
        a(id);
    }
}
