package app.editor.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sg.garreza.camera.EditorActivity;
import com.sg.garreza.camera.R;
import com.sg.garreza.camera.ShareActivity;

import e.b.b.b.f.a.fm2;
import e.b.b.b.f.a.kk2;

/**
 * A controller to show interstitial.
 *
 * This class loads the first interstitial and keeps it ready. when {@link #showAd} is called,
 * it shows the interstitial first, then notify the {@link Listener} when finished.
 *
 * As soon an interstitial is closed, it starts to prepare/load an new one to show next time.
 */
public final class InterstitialAdController extends AdListener {
    public InterstitialAd interstitial;

    public final int testAdUnitResId = R.string.adUnitIdInterstitial_TEST;

    public final int adUnitResId = R.string.adUnitIdInterstitial;

    public final Context context;

    public interface Listener {
    }

    //The listener to be called once interstitial is finished.
    public Listener listener;

    /**
     * Loading starts at construction, so an ad may be ready by the first showAd call.
     */
    public InterstitialAdController(Context context) {
        this.context = context;
        interstitial = createInterstitial();

        // Create an ad request.
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());

        // Begin loading your interstitial.
        if (interstitial != null) {
            interstitial.loadAd(adRequest);
        }
    }

    /**
     * Show the interstitial if it is loaded, or call {@link #onAdClosed} directly.
     */
    public void showAd() {
        if (interstitial != null) {
            fm2 adManager = interstitial.a;
            boolean loaded = false;
            // A null adService or a RemoteException leaves loaded false, so onAdClosed runs at
            // once instead of leaving the caller waiting.
            try {
                kk2 adService = adManager.e_4;
                if (adService != null) {
                    loaded = adService.h0();
                }
            } catch (RemoteException exception) {
                e.b.b.b.c.l_2.V2("#007 Could not call remote method.", exception);
            }
            if (loaded) {
                if (interstitial != null) {
                    interstitial.show();
                }
                return;
            }
        }
        // Reached when interstitial is null or not loaded; the listener is still notified and a
        // fresh interstitial is requested.
        this.onAdClosed();
    }

    /**
     * Notify the listener ad is finished, and create and load a new interstitial for next time.
     */
    public void onAdClosed() {
        if (listener != null) {
            // Only an EditorCallback may be set as listener; any other Listener type throws
            // ClassCastException here.
            EditorActivity editorActivity = ((EditorCallback) listener).editor;
            Toast.makeText(editorActivity, editorActivity.getString(R.string.saved_at,
                    editorActivity.savedFile.getAbsolutePath()), Toast.LENGTH_LONG).show();
            // Launch the Share Activity and finish this one.
            Intent intent = new Intent(editorActivity, ShareActivity.class);
            intent.setData(Uri.fromFile(editorActivity.savedFile));
            intent.putExtra("EXTRA_FILE_PATH", editorActivity.savedFile.getAbsolutePath());
            editorActivity.startActivity(intent);
            // Finishing after startActivity leaves ShareActivity in the editor's place.
            editorActivity.finish();
        }

        // Create an ad request.
        interstitial = createInterstitial();
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());

        // Begin loading your interstitial.
        if (interstitial != null) {
            interstitial.loadAd(adRequest);
        }
    }

    public InterstitialAd createInterstitial() {
        InterstitialAd interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(context.getString(adUnitResId));
            // Every created instance gets this callback, so the replacement made in onAdClosed
            // reports its own close the same way.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Launch the Share Activity and load the next interstitial.
                    InterstitialAdController.this.onAdClosed();
                }
            });

        return interstitial;
    }
}
