package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' entry point: initialising does nothing, no ad ever loads. */
public final class MobileAds {
    public static void initialize(Context context) {
    }
}
