package com.google.ads.mediation;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Stand-in for Google Mobile Ads' mediation adapter: zza gives its interstitial listener and zzb
 * its interstitial, whichever were handed to it.
 */
public abstract class AbstractAdViewAdapter {
    public Object interstitialListener;
    public InterstitialAd interstitial;

    public static Object zza(AbstractAdViewAdapter adapter) {
        return adapter.interstitialListener;
    }

    public static InterstitialAd zzb(AbstractAdViewAdapter adapter) {
        return adapter.interstitial;
    }
}
