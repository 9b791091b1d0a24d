/*
 * Banner slot for layouts: when inflated it creates a standard-size AdMob banner with the unit id
 * from the adUnitIdBanner string, requests an ad at once and adds the banner as its child.
 */
package com.sg.garreza.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class MyAdMobBannerView extends FrameLayout {

    /**
     * These hold resource ids only; the constructor reads the non-test unit string directly.
     */
    public final int testAdUnitId;
    public final int adUnitId;

    public MyAdMobBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        testAdUnitId = R.string.adUnitIdBanner_TEST;
        adUnitId = R.string.adUnitIdBanner;

        AdView adView = new AdView(getContext());

        adView.setAdUnitId(getResources().getString(R.string.adUnitIdBanner));
        adView.setAdSize(AdSize.BANNER);

        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest adRequest = new AdRequest(builder);
        adView.loadAd(adRequest);

        this.addView(adView);
    }
}
