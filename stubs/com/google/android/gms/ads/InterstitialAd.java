package com.google.android.gms.ads;

import android.content.Context;

import e.b.b.b.f.a.fm2;

/**
 * Stand-in for Google Mobile Ads' interstitial. No ad ever loads, so its manager holds no remote
 * ad; show() reports the close to the listener at once.
 */
public final class InterstitialAd {
    public final fm2 a = new fm2();
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void show() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
