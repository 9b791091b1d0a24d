package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad request and its builder; they carry no settings. */
public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
