package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads' ad-metadata listener; called when an ad's metadata changes. */
public abstract class AdMetadataListener {
    public abstract void onAdMetadataChanged();
}
