package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' banner size; l is the standard banner. */
public final class AdSize {
    public static final AdSize l = new AdSize();
}
