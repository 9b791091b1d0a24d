/*
 * Application object that, when the process starts, publishes itself through the static instance,
 * starts the Mobile Ads SDK and creates one shared interstitial ad controller. It also holds the
 * image format the editor reads when saving, and a helper that shows an installed package's icon.
 */
package com.sg.garreza.camera;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import app.editor.share.InterstitialAdController;

public final class BeautyCameraApp extends Application {

    public boolean initialized;

    public Bitmap.CompressFormat imageFormat = Bitmap.CompressFormat.JPEG;

    public InterstitialAdController adHelper;

    /**
     * A package name that is not installed is logged and leaves the view as it was, as does any
     * view that is not an ImageView.
     */
    public final void setPackageIcon(View view, String pkgName) {
        Drawable icon = null;
        try {
            icon = getPackageManager().getApplicationIcon(pkgName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (icon != null) {
            ImageView imageView = view instanceof ImageView ? (ImageView) view : null;
            if (imageView != null) {
                imageView.setImageDrawable(icon);
            }
        }
    }

    public static BeautyCameraApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        MobileAds.initialize(this);
        adHelper = new InterstitialAdController(this);
    }

}
