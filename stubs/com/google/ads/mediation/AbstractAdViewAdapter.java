package com.google.ads.mediation;

import e.b.b.b.a.l_2;

/**
 * Stand-in for Google Mobile Ads' mediation adapter: zza gives its interstitial listener and zzb
 * its interstitial, whichever were handed to it.
 */
public abstract class AbstractAdViewAdapter {
    public Object interstitialListener;
    public l_2 interstitial;

    public static Object zza(AbstractAdViewAdapter adapter) {
        return adapter.interstitialListener;
    }

    public static l_2 zzb(AbstractAdViewAdapter adapter) {
        return adapter.interstitial;
    }
}
