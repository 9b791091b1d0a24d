/*
 * Full-screen portrait screen that shows the ad image saved by AdInterstitialService, read from
 * that service's static path field, and closes when the image is tapped. Leaving through back or
 * destruction clears the field, so the same image is not shown again until the service saves a new
 * one.
 */
package com.sg.alrevo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.sg.AdInterstitialService;

import ad.view.InterstitialAdLayout;

public class AdInterstitialActivity extends Activity implements View.OnClickListener {

    public InterstitialAdLayout interstitialView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopAdRotation();
    }

    public void onClick(View v) {
        trackClick();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AdInterstitialService.interstitialImagePath != null) {
            trackImpression();
        } else {
            // finish() does not return from onCreate, so the view below is still built, in this
            // case with a null path.
            finish();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The window feature request has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        interstitialView = new InterstitialAdLayout(this);
        interstitialView.setOnClickListener(this);

        interstitialView.setInterstitialImage(AdInterstitialService.interstitialImagePath);
        setContentView(interstitialView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAdRotation();
    }

    private void stopAdRotation() {
        AdInterstitialService.interstitialImagePath = null;
    }

    private void trackImpression() {

    }

    private void trackClick() {

    }

    public void onPause() {
        super.onPause();
    }
}
