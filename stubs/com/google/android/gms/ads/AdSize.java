package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' banner size; BANNER is the standard banner. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
